/*
 * Holds the state of the box edit screen. loadBox fetches a box from the repository, keeps an
 * unedited and an edited copy, and publishes its timezone and agent through LiveData.
 * updateTimezone changes only the edited copy, hasChanges compares the two, and saveBox sends the
 * edited timezone back and reports loading, error or success through the save status. Once loadBox
 * has run, every repository change reloads the same box. All subscriptions go into the inherited
 * disposables container.
 */
package com.renrivel.renrivel.screens.box.edit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.resource.Resource;

import com.google.common.base.Optional;

import com.renrivel.foundation.entity.AgentSchema;
import com.renrivel.renrivel.box.cache.BoxRepository;
import com.renrivel.renrivel.networking.boxes.BoxSchema;
import com.renrivel.renrivel.networking.boxes.UpdateBoxForm;
import com.renrivel.renrivel.screens.common.DisposableViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import kotlin.Unit;

public final class BoxEditViewModel extends DisposableViewModel {

  private final BoxRepository boxRepository;
  /**
   * Carries both save progress and load errors, since loadBox reports its failures here too.
   */
  private final MutableLiveData<Resource<Boolean>> saveStatus;

  /**
   * The last loaded box. editedBox starts as the same reference and diverges only when
   * updateTimezone replaces it.
   */
  private BoxSchema originalBox;
  private BoxSchema editedBox;

  private String boxId;
  /**
   * Set on the first loadBox so the repository change stream is subscribed only once per
   * ViewModel.
   */
  private boolean observingRepoChanges;
  private final MutableLiveData<String> timezone;
  private final MutableLiveData<AgentSchema> agent;

  public BoxEditViewModel(final BoxRepository mBoxRepository) {
    boxRepository = mBoxRepository;
    saveStatus = new MutableLiveData<>();
    timezone = new MutableLiveData<>();
    agent = new MutableLiveData<>();
  }

  // Reloads the current box whenever the repository reports a change.
  private void observeRepoChanges() {
    // subscribe(onNext) leaves errors to RxJava's default handler.
    getDisposables()
        .add(
                boxRepository
                    .getRepoChangedObservable()
                    .subscribeOn(Schedulers.io())
                    .subscribe(__ -> {
                  if (boxId != null) {
                    loadBox(boxId);
                  }
                }));
  }

  public void loadBox(final String boxId) {
    this.boxId = boxId;
    if (!observingRepoChanges) {
      observingRepoChanges = true;
      observeRepoChanges();
    }
    getDisposables()
        .add(
                boxRepository
                    .getBox(boxId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(box -> {
                  if (box.isPresent()) {
                    originalBox = box.get();
                    // Sharing the reference discards any unsaved edit, so hasChanges becomes false
                    // after every reload, including reloads triggered by repository changes.
                    editedBox = originalBox;
                    timezone.setValue(box.get().getTimezone());
                    final BoxSchema schema = box.get();
                    AgentSchema agentSchema = null;
                    if (schema != null) {
                      final BoxSchema.Meta meta = schema.getMeta();
                      if (meta != null) {
                        agentSchema = meta.getAgentSchema();
                      }
                    }
                    // Null when the box has no meta or the meta has no agent schema, which also
                    // clears any earlier agent.
                    agent.setValue(agentSchema);
                  }
                }, e -> saveStatus.setValue(
                    Resource.Companion.error$default(
                        Resource.Companion, e.getMessage(), null, null, 6, null))));
  }

  public LiveData<String> getTimezoneLiveData() {
    return timezone;
  }

  public LiveData<Resource<Boolean>> getSaveStatusLiveData() {
    return saveStatus;
  }

  public LiveData<AgentSchema> getAgentLiveData() {
    return agent;
  }

  /**
   * Before any load both fields are null and therefore equal, so this returns false.
   */
  public boolean hasChanges() {
    return !Objects.equals(originalBox, editedBox);
  }

  public void saveBox() {
    // If no box is loaded, or the box is missing its id or timezone, an error is posted and no
    // request is made.
    var boxId = editedBox == null ? null : editedBox.getId();
    var timezone = editedBox == null ? null : editedBox.getTimezone();

    if (timezone == null || boxId == null) {
      saveStatus.setValue(
          Resource.Companion.error$default(
              Resource.Companion, "Failed to save box. Invalid data.", null, null, 6, null));
      return;
    }

    saveStatus.setValue(
        Resource.Companion.loading$default(Resource.Companion, null, null, null, 7, null));

    // Only the timezone is sent. originalBox is not changed here, so hasChanges stays true until
    // the box is reloaded.
    getDisposables()
        .add(
            SubscribersKt.subscribeBy(
                boxRepository
                    .updateBox(boxId, new UpdateBoxForm(timezone))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()),
                e -> {
                  saveStatus.setValue(
                      Resource.Companion.error$default(
                          Resource.Companion, e.getMessage(), null, null, 6, null));
                  return Unit.INSTANCE;
                },
                () -> Unit.INSTANCE,
                s -> {
                  // Success is posted for each item updateBox emits. Completion alone posts
                  // nothing.
                  saveStatus.setValue(
                      Resource.Companion.success$default(
                          Resource.Companion, Boolean.TRUE, null, null, 6, null));
                  return Unit.INSTANCE;
                }));
  }

  public void updateTimezone(final String timezone) {
    // If no box is loaded, editedBox stays null, yet the timezone LiveData still receives the new
    // value.
    editedBox =
        Optional.fromNullable(editedBox)
            .transform(it -> BoxSchema.copy$default(it, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, timezone, null, null, null, 122879, null))
            .orNull();
    this.timezone.setValue(timezone);
  }
}
