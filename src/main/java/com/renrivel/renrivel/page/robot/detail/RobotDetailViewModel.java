/*
 * Screen state and robot commands for the robot detail page, layered on the replay-timeline view
 * model it extends. onRobotLoaded turns a loaded RobotSchema into battery, online, status-text and
 * control LiveData, and three private helpers write the control flags as a group. Each command
 * method first posts a loading value. It then sends one request for the current robot id through
 * the inherited websocket client and keeps the returned handle in the inherited subscriptions. Its
 * success and failure callbacks later post the outcome on that command's own result stream. Idle
 * and patrol share one command-result stream, so its observers tell the two apart by result type.
 */
package com.renrivel.renrivel.page.robot.detail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.result.Event2;
import app.result.Resource;
import app.result.ResourceKt;

import com.renrivel.foundation.entity.AgentSchema;
import com.renrivel.joystick.networking.entity.TaskType;
import com.renrivel.renrivel.R;
import com.renrivel.renrivel.api.ApiClient;
import com.renrivel.renrivel.camera.data.CameraRepository;
import com.renrivel.renrivel.data.aivr.AivrClient;
import com.renrivel.renrivel.data.robot.RobotRepository;
import com.renrivel.renrivel.networking.robots.RobotSchema;
import com.renrivel.renrivel.screens.timeline.ReplayTimelineViewModel;
import com.renrivel.websocket.entity.WsResponse;
import com.renrivel.websocket.entity.WsResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RobotDetailViewModel extends ReplayTimelineViewModel {
   /**
    * Result streams for single commands: each receives a loading value when its command starts and
    * a success or error value when one of its callbacks runs.
    */
   private final MutableLiveData<Event2<Resource<Boolean>>> alarmResult;
   private final MutableLiveData<Integer> agentId;
   private final MutableLiveData<Integer> batteryLevel;
   /**
    * Typed with a wildcard because startIdle posts IdleCommandResult events here and startPatrol
    * posts PatrolCommandResult events here.
    */
   private final MutableLiveData<Event2<?>> commandResult;
   /**
    * Holds 0 after resetControlState, 1 after setIdleState and 2 after setPatrolState.
    */
   private final MutableLiveData<Integer> controlMode;
   /**
    * controlActive, robotActive, turning360, cruising and moving are written only by the three
    * state helpers, and always together.
    */
   private final MutableLiveData<Boolean> controlActive;
   private final MutableLiveData<Boolean> cruising;
   private final MutableLiveData<Event2<Resource<Boolean>>> goHomeResult;
   private final MutableLiveData<Boolean> isOnline;
   private final MutableLiveData<Event2<Resource<Boolean>>> leaveHomeResult;
   private final MutableLiveData<Event2<Resource<Boolean>>> messageResult;
   private final MutableLiveData<Boolean> moving;
   private final MutableLiveData<Event2<Resource<Boolean>>> turn360Result;
   /**
    * Holds a string resource id, such as R.string.offline or a TaskType's tag resource, not text.
    */
   private final MutableLiveData<Integer> statusTextRes;
   private final MutableLiveData<Boolean> robotActive;
   private final MutableLiveData<Boolean> turning360;

   /**
    * Takes the four dependencies that the factory supplies and passes all of them to the base
    * class; the command methods reach the websocket client through the inherited getMWsService().
    */
   public RobotDetailViewModel(CameraRepository cameraRepository, RobotRepository robotRepository, AivrClient wsService, ApiClient httpDataSource) {
      super(cameraRepository, robotRepository, wsService, httpDataSource);
      // These checks run after super() has already received the parameters, so the base
      // constructor sees any null before they do.
      Intrinsics.checkNotNullParameter(cameraRepository, "cameraRepository");
      Intrinsics.checkNotNullParameter(robotRepository, "robotRepository");
      Intrinsics.checkNotNullParameter(wsService, "wsService");
      Intrinsics.checkNotNullParameter(httpDataSource, "httpDataSource");
      this.alarmResult = new MutableLiveData<>();
      this.commandResult = new MutableLiveData<>();
      this.controlActive = new MutableLiveData<>();
      this.controlMode = new MutableLiveData<>();
      this.batteryLevel = new MutableLiveData<>();
      this.isOnline = new MutableLiveData<>();
      this.turn360Result = new MutableLiveData<>();
      this.agentId = new MutableLiveData<>();
      this.robotActive = new MutableLiveData<>();
      this.goHomeResult = new MutableLiveData<>();
      this.statusTextRes = new MutableLiveData<>();
      this.leaveHomeResult = new MutableLiveData<>();
      this.cruising = new MutableLiveData<>();
      this.messageResult = new MutableLiveData<>();
      this.moving = new MutableLiveData<>();
      this.turning360 = new MutableLiveData<>();
   }

   /**
    * Static accessors that the local callback classes inside the command methods use to post onto
    * these private streams.
    */
   public static final MutableLiveData access$getAlarmResult$p(RobotDetailViewModel viewModel) {
      return viewModel.alarmResult;
   }

   public static final MutableLiveData access$getCommandResult$p(RobotDetailViewModel viewModel) {
      return viewModel.commandResult;
   }

   public static final MutableLiveData access$getGoHomeResult$p(RobotDetailViewModel viewModel) {
      return viewModel.goHomeResult;
   }

   public static final MutableLiveData access$getLeaveHomeResult$p(RobotDetailViewModel viewModel) {
      return viewModel.leaveHomeResult;
   }

   public static final MutableLiveData access$getMessageResult$p(RobotDetailViewModel viewModel) {
      return viewModel.messageResult;
   }

   public static final MutableLiveData access$getTurn360Result$p(RobotDetailViewModel viewModel) {
      return viewModel.turn360Result;
   }

   /**
    * Disables every control flag and sets mode 0; onRobotLoaded uses it for every status except
    * "online".
    */
   private final void resetControlState() {
      Boolean disabled = Boolean.FALSE;
      // postValue hands the value to the main thread, so these writes are asynchronous. Observers
      // see only the latest value posted to each stream before delivery.
      this.controlActive.postValue(disabled);
      this.robotActive.postValue(disabled);
      // turning360 and cruising are false in both the reset state and the patrol state, and true
      // only in the idle state.
      this.turning360.postValue(disabled);
      this.cruising.postValue(disabled);
      this.moving.postValue(disabled);
      this.controlMode.postValue(0);
   }

   /**
    * Patrol keeps control and movement on, turns off turning360 and cruising, and sets mode 2.
    */
   private final void setPatrolState() {
      Boolean enabled = Boolean.TRUE;
      this.controlActive.postValue(enabled);
      this.robotActive.postValue(enabled);
      Boolean disabled = Boolean.FALSE;
      this.turning360.postValue(disabled);
      this.cruising.postValue(disabled);
      this.moving.postValue(enabled);
      this.controlMode.postValue(2);
   }

   /**
    * Idle enables every flag and sets mode 1.
    */
   private final void setIdleState() {
      Boolean enabled = Boolean.TRUE;
      this.controlActive.postValue(enabled);
      this.robotActive.postValue(enabled);
      this.turning360.postValue(enabled);
      this.cruising.postValue(enabled);
      this.moving.postValue(enabled);
      this.controlMode.postValue(1);
   }

   /**
    * Each getter widens its stream to LiveData, so callers of these getters cannot post to the
    * stream.
    */
   public final LiveData<Integer> getAgentId() {
      return this.agentId;
   }

   public final LiveData<Event2<Resource<Boolean>>> getAlarmResult() {
      return this.alarmResult;
   }

   public final LiveData<Integer> getBatteryLevel() {
      return this.batteryLevel;
   }

   public final LiveData<Event2<?>> getCommandResult() {
      return this.commandResult;
   }

   public final LiveData<Boolean> getControlActive() {
      return this.controlActive;
   }

   public final LiveData<Integer> getControlMode() {
      return this.controlMode;
   }

   public final LiveData<Boolean> getCruising() {
      return this.cruising;
   }

   public final LiveData<Event2<Resource<Boolean>>> getGoHomeResult() {
      return this.goHomeResult;
   }

   public final LiveData<Event2<Resource<Boolean>>> getLeaveHomeResult() {
      return this.leaveHomeResult;
   }

   public final LiveData<Event2<Resource<Boolean>>> getMessageResult() {
      return this.messageResult;
   }

   public final LiveData<Boolean> getMoving() {
      return this.moving;
   }

   public final LiveData<Boolean> getOnline() {
      return this.isOnline;
   }

   public final LiveData<Boolean> getRobotActive() {
      return this.robotActive;
   }

   public final LiveData<Integer> getStatusTextRes() {
      return this.statusTextRes;
   }

   public final LiveData<Event2<Resource<Boolean>>> getTurn360Result() {
      return this.turn360Result;
   }

   public final LiveData<Boolean> getTurning360() {
      return this.turning360;
   }

   /**
    * Go-home command: on success it posts success(true). On failure it posts an error whose text
    * falls back to a fixed message when the error or its message is null.
    */
   public final void goHome() {
      // Posted before sending, so observers see loading first. Because postValue keeps only the
      // latest pending value, a callback that fires before the main thread runs can replace it
      // unseen.
      this.goHomeResult.postValue(ResourceKt.loading());
      final class OnSuccessCallback extends Lambda implements Function1 {
         OnSuccessCallback() {
            super(1);
         }

         /**
          * Ignores the response content; any reply that reaches this callback counts as success.
          */
         public final void handle(WsResponse<?> response) {
            Intrinsics.checkNotNullParameter(response, "it");
            access$getGoHomeResult$p(RobotDetailViewModel.this).postValue(ResourceKt.success(true));
         }

         @Override
         public Object invoke(Object value) {
            // invoke is the Function1 entry point: it casts the argument to WsResponse, runs
            // handle and returns Unit.INSTANCE.
            this.handle((WsResponse)value);
            return Unit.INSTANCE;
         }
      }

      final class OnFailureCallback extends Lambda implements Function1 {
         OnFailureCallback() {
            super(1);
         }

         /**
          * The failure handler receives a WsResult, whose getError() may return null.
          */
         public final void handle(WsResult result) {
            Intrinsics.checkNotNullParameter(result, "it");
            MutableLiveData target = access$getGoHomeResult$p(RobotDetailViewModel.this);
            Throwable error = result.getError();
            String message;
            // Error text comes from the Throwable when one is present; a null Throwable and a null
            // message both lead to the default text below.
            if(error == null) {
               message = null;
            } else {
               message = error.getMessage();
            }

            if(message == null) {
               message = "Failed to send go-home command.";
            }

            // An error value is posted even when the default text is used, so a failure reaching
            // this callback always replaces the loading value.
            target.postValue(ResourceKt.errorWithMessage(message));
         }

         @Override
         public Object invoke(Object value) {
            // An argument that is not a WsResult would fail this cast with a ClassCastException.
            this.handle((WsResult)value);
            return Unit.INSTANCE;
         }
      }

      // The client is handed the current robot id and both callbacks, and the returned handle is
      // added to the inherited subscriptions.
      this.getSubscriptions().add(this.getMWsService().goHome(this.getCurrentRobotId(), new OnSuccessCallback(), new OnFailureCallback()));
   }

   /**
    * Mirrors goHome, but uses the leave-home request, the leave-home result stream and its own
    * default error text.
    */
   public final void leaveHome() {
      this.leaveHomeResult.postValue(ResourceKt.loading());
      final class OnSuccessCallback extends Lambda implements Function1 {
         OnSuccessCallback() {
            super(1);
         }

         public final void handle(WsResponse<?> response) {
            Intrinsics.checkNotNullParameter(response, "it");
            access$getLeaveHomeResult$p(RobotDetailViewModel.this).postValue(ResourceKt.success(true));
         }

         @Override
         public Object invoke(Object value) {
            this.handle((WsResponse)value);
            return Unit.INSTANCE;
         }
      }

      final class OnFailureCallback extends Lambda implements Function1 {
         OnFailureCallback() {
            super(1);
         }

         public final void handle(WsResult result) {
            Intrinsics.checkNotNullParameter(result, "it");
            MutableLiveData target = access$getLeaveHomeResult$p(RobotDetailViewModel.this);
            Throwable error = result.getError();
            String message;
            if(error == null) {
               message = null;
            } else {
               message = error.getMessage();
            }

            if(message == null) {
               message = "Failed to send leave-home command.";
            }

            target.postValue(ResourceKt.errorWithMessage(message));
         }

         @Override
         public Object invoke(Object value) {
            this.handle((WsResult)value);
            return Unit.INSTANCE;
         }
      }

      this.getSubscriptions().add(this.getMWsService().leaveHome(this.getCurrentRobotId(), new OnSuccessCallback(), new OnFailureCallback()));
   }

   @Override
   protected void onRobotLoaded(RobotSchema robot) {
      Boolean online = Boolean.TRUE;
      Boolean offline = Boolean.FALSE;
      Intrinsics.checkNotNullParameter(robot, "robot");
      RobotSchema.State state = robot.getState();
      int powerPercentage;
      Integer percentage;
      // Battery falls back to 0 when the state or its power percentage is missing, so observers
      // never receive null here.
      if(state != null && (percentage = state.getPowerPercentage()) != null) {
         powerPercentage = percentage;
      } else {
         powerPercentage = 0;
      }

      this.batteryLevel.postValue(powerPercentage);
      // getStatus() is matched against exact lowercase strings; any other spelling falls through
      // to default.
      String status = robot.getStatus();
      Integer agentLevel = null;
      // Handled before the switch because a Java switch on a null String throws a
      // NullPointerException.
      if(status == null) {
         this.isOnline.postValue(offline);
         this.statusTextRes.postValue(R.string.offline);
         // A null status behaves exactly like "offline".
         this.resetControlState();
      } else {
         switch(status) {
         case "offline":
            this.isOnline.postValue(offline);
            this.statusTextRes.postValue(R.string.offline);
            this.resetControlState();
            break;
         // Online: the idle state is set first, then the robot's mode picks the status text.
         // Example: a mode equal to TaskType.PATROL's value posts that type's tag resource and
         // then calls setPatrolState. Its later posts overwrite the idle ones, leaving controlMode
         // at 2 and turning360 and cruising false.
         case "online":
            this.isOnline.postValue(online);
            this.setIdleState();
            // Linear search over every TaskType for the first one whose value equals
            // state.getMode(). No match leaves taskType null, and the status text falls back to
            // R.string.online.
            TaskType[] taskTypes = TaskType.values();
            TaskType taskType = null;
            for(TaskType candidate : taskTypes) {
               RobotSchema.State currentState = robot.getState();
               // When the state is null, the mode being compared is null as well.
               if(Intrinsics.areEqual( candidate.getValue(), currentState == null ? null : currentState.getMode() ) ) {
                  taskType = candidate;
                  break;
               }
            }

            if(taskType != null) {
               // A matched TaskType supplies its own tag resource as the status text.
               this.statusTextRes.postValue(taskType.getTagResId());
               if(taskType == TaskType.PATROL) {
                  this.setPatrolState();
               }
            } else {
               this.statusTextRes.postValue(R.string.online);
            }
            break;
         // isOnline is posted true here, yet the controls are reset and the text shows
         // R.string.joystick_off.
         case "robot_offline":
            this.isOnline.postValue(online);
            this.statusTextRes.postValue(R.string.joystick_off);
            this.resetControlState();
            break;
         // Any unknown status string is treated like "offline".
         default:
            this.isOnline.postValue(offline);
            this.statusTextRes.postValue(R.string.offline);
            this.resetControlState();
         }
      }

      // agentId receives the app agent's level, or null when the meta or its app agent is missing.
      RobotSchema.Meta meta = robot.getMeta();
      if(meta != null) {
         AgentSchema agent = meta.getAppAgent();
         if(agent != null) {
            agentLevel = agent.getLevel();
         }
      }

      // Posted last, after all status handling; the value may be null.
      this.agentId.postValue(agentLevel);
   }

   /**
    * Alarm command, sent as playSound; it follows the same loading, success and error flow as
    * goHome, with its own fallback text.
    */
   public final void sendAlarm() {
      this.alarmResult.postValue(ResourceKt.loading());
      final class OnSuccessCallback extends Lambda implements Function1 {
         OnSuccessCallback() {
            super(1);
         }

         public final void handle(WsResponse<?> response) {
            Intrinsics.checkNotNullParameter(response, "it");
            access$getAlarmResult$p(RobotDetailViewModel.this).postValue(ResourceKt.success(true));
         }

         @Override
         public Object invoke(Object value) {
            this.handle((WsResponse)value);
            return Unit.INSTANCE;
         }
      }

      final class OnFailureCallback extends Lambda implements Function1 {
         OnFailureCallback() {
            super(1);
         }

         public final void handle(WsResult result) {
            Intrinsics.checkNotNullParameter(result, "it");
            MutableLiveData target = access$getAlarmResult$p(RobotDetailViewModel.this);
            Throwable error = result.getError();
            String message;
            if(error == null) {
               message = null;
            } else {
               message = error.getMessage();
            }

            if(message == null) {
               message = "Failed to send alarm.";
            }

            target.postValue(ResourceKt.errorWithMessage(message));
         }

         @Override
         public Object invoke(Object value) {
            this.handle((WsResult)value);
            return Unit.INSTANCE;
         }
      }

      this.getSubscriptions().add(this.getMWsService().playSound(this.getCurrentRobotId(), new OnSuccessCallback(), new OnFailureCallback()));
   }

   /**
    * Passes base64 unchanged to playCommAudio for the current robot.
    */
   public final void sendMessage( String base64) {
      Intrinsics.checkNotNullParameter(base64, "base64");
      // Loading is posted only after the null check passes, so a null argument leaves
      // messageResult untouched.
      this.messageResult.postValue(ResourceKt.loading());
      final class OnSuccessCallback extends Lambda implements Function1 {
         OnSuccessCallback() {
            super(1);
         }

         public final void handle(WsResponse<?> response) {
            Intrinsics.checkNotNullParameter(response, "it");
            access$getMessageResult$p(RobotDetailViewModel.this).postValue(ResourceKt.success(true));
         }

         @Override
         public Object invoke(Object value) {
            this.handle((WsResponse)value);
            return Unit.INSTANCE;
         }
      }

      final class OnFailureCallback extends Lambda implements Function1 {
         OnFailureCallback() {
            super(1);
         }

         public final void handle(WsResult result) {
            Intrinsics.checkNotNullParameter(result, "it");
            MutableLiveData target = access$getMessageResult$p(RobotDetailViewModel.this);
            Throwable error = result.getError();
            String message;
            // Same fallback rule as the other Resource-based commands.
            if(error == null) {
               message = null;
            } else {
               message = error.getMessage();
            }

            if(message == null) {
               message = "Failed to send message.";
            }

            target.postValue(ResourceKt.errorWithMessage(message));
         }

         @Override
         public Object invoke(Object value) {
            this.handle((WsResult)value);
            return Unit.INSTANCE;
         }
      }

      this.getSubscriptions().add(this.getMWsService().playCommAudio(this.getCurrentRobotId(), base64, new OnSuccessCallback(), new OnFailureCallback()));
   }

   /**
    * Switches the robot to TaskType.IDLE's mode through switchMode and reports on commandResult
    * with IdleCommandResult values wrapped by Event2.create.
    */
   public final void startIdle() {
      // startIdle and startPatrol each post loading first; if both run, the stream's latest value
      // reflects whichever one posted last.
      this.commandResult.postValue(Event2.Companion.create(IdleCommandResult.Companion.loading()));
      final class OnSuccessCallback extends Lambda implements Function1 {
         OnSuccessCallback() {
            super(1);
         }

         public final void handle(WsResponse<?> response) {
            Intrinsics.checkNotNullParameter(response, "it");
            // Success carries no message because success() passes mask 2.
            access$getCommandResult$p(RobotDetailViewModel.this).postValue(Event2.Companion.create( IdleCommandResult.Companion.success()));
         }

         @Override
         public Object invoke(Object value) {
            this.handle((WsResponse)value);
            return Unit.INSTANCE;
         }
      }

      final class OnFailureCallback extends Lambda implements Function1 {
         OnFailureCallback() {
            super(1);
         }

         public final void handle(WsResult result) {
            Intrinsics.checkNotNullParameter(result, "it");
            MutableLiveData target = access$getCommandResult$p(RobotDetailViewModel.this);
            Event2.Factory eventFactory = Event2.Companion;
            IdleCommandResult.Companion resultFactory = IdleCommandResult.Companion;
            Throwable error = result.getError();
            String message;
            if(error == null) {
               message = null;
            } else {
               message = error.getMessage();
            }

            // Unlike the Resource-based commands, there is no fallback text here: a missing error
            // or message yields IdleCommandResult.error(null).
            target.postValue(eventFactory.create(resultFactory.error(message)));
         }

         @Override
         public Object invoke(Object value) {
            this.handle((WsResult)value);
            return Unit.INSTANCE;
         }
      }

      // Sends TaskType.IDLE's value, one of the same values that onRobotLoaded compares with
      // state.getMode().
      this.getSubscriptions().add(this.getMWsService().switchMode(this.getCurrentRobotId(), TaskType.IDLE.getValue(), new OnSuccessCallback(), new OnFailureCallback()));
   }

   /**
    * Same flow as startIdle, but with TaskType.PATROL's mode and PatrolCommandResult values,
    * posted to the same commandResult stream.
    */
   public final void startPatrol() {
      this.commandResult.postValue(Event2.Companion.create(PatrolCommandResult.Companion.loading()));
      final class OnSuccessCallback extends Lambda implements Function1 {
         OnSuccessCallback() {
            super(1);
         }

         public final void handle(WsResponse<?> response) {
            Intrinsics.checkNotNullParameter(response, "it");
            access$getCommandResult$p(RobotDetailViewModel.this).postValue(Event2.Companion.create( PatrolCommandResult.Companion.success()));
         }

         @Override
         public Object invoke(Object value) {
            this.handle((WsResponse)value);
            return Unit.INSTANCE;
         }
      }

      final class OnFailureCallback extends Lambda implements Function1 {
         OnFailureCallback() {
            super(1);
         }

         public final void handle(WsResult result) {
            Intrinsics.checkNotNullParameter(result, "it");
            MutableLiveData target = access$getCommandResult$p(RobotDetailViewModel.this);
            Event2.Factory eventFactory = Event2.Companion;
            PatrolCommandResult.Companion resultFactory = PatrolCommandResult.Companion;
            Throwable error = result.getError();
            String message;
            if(error == null) {
               message = null;
            } else {
               message = error.getMessage();
            }

            // As in startIdle, the message may be null here.
            target.postValue(eventFactory.create(resultFactory.error(message)));
         }

         @Override
         public Object invoke(Object value) {
            this.handle((WsResult)value);
            return Unit.INSTANCE;
         }
      }

      // Only the mode value differs from startIdle's request.
      this.getSubscriptions().add(this.getMWsService().switchMode(this.getCurrentRobotId(), TaskType.PATROL.getValue(), new OnSuccessCallback(), new OnFailureCallback()));
   }

   /**
    * Turn-360 command, sent through the client's investigate request; it reports on turn360Result
    * with its own fallback error text.
    */
   public final void turn360() {
      this.turn360Result.postValue(ResourceKt.loading());
      final class OnSuccessCallback extends Lambda implements Function1 {
         OnSuccessCallback() {
            super(1);
         }

         /**
          * Success reports true; the Boolean payload carries no further information.
          */
         public final void handle(WsResponse<?> response) {
            Intrinsics.checkNotNullParameter(response, "it");
            access$getTurn360Result$p(RobotDetailViewModel.this).postValue(ResourceKt.success(true));
         }

         @Override
         public Object invoke(Object value) {
            this.handle((WsResponse)value);
            return Unit.INSTANCE;
         }
      }

      final class OnFailureCallback extends Lambda implements Function1 {
         OnFailureCallback() {
            super(1);
         }

         public final void handle(WsResult result) {
            Intrinsics.checkNotNullParameter(result, "it");
            MutableLiveData target = access$getTurn360Result$p(RobotDetailViewModel.this);
            Throwable error = result.getError();
            String message;
            if(error == null) {
               message = null;
            } else {
               message = error.getMessage();
            }

            if(message == null) {
               message = "Failed to turn 360.";
            }

            // The default text keeps the error message on this stream non-null.
            target.postValue(ResourceKt.errorWithMessage(message));
         }

         @Override
         public Object invoke(Object value) {
            this.handle((WsResult)value);
            return Unit.INSTANCE;
         }
      }

      this.getSubscriptions().add(this.getMWsService().investigate(this.getCurrentRobotId(), new OnSuccessCallback(), new OnFailureCallback()));
   }
}
