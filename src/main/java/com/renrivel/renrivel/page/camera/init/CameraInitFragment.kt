/*
 * Preference screen for setting up a camera on a box, acting as the view for CameraInitPresenter.
 * The presenter pushes values in through the setters, and the save menu item asks it to save,
 * reading values back through the getters. Each preference's change listener writes the new value
 * through a setter and accepts the change. Rules are drawn as one clickable entry each plus an add
 * entry. Each entry opens RuleActivity for a result that goes to the presenter, with the request
 * code identifying the rule.
 */
package com.renrivel.renrivel.page.camera.init

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SeekBarPreference
import androidx.preference.SwitchPreference
import app.util.GsonUtils
import com.renrivel.foundation.entity.Snapshot
import com.renrivel.renrivel.R
import com.renrivel.renrivel.networking.Rule
import com.renrivel.renrivel.page.camera.rule.RuleActivity
import com.renrivel.renrivel.page.main.MainActivity
import com.renrivel.renrivel.screens.common.BaseFragment

class CameraInitFragment : BaseFragment<CameraInitPresenter>(), CameraInitView {

    private var namePref: EditTextPreference? = null
    private var storagePref: SwitchPreference? = null
    private var detectionPref: SwitchPreference? = null
    private var pushPref: SwitchPreference? = null
    private var emailPref: SwitchPreference? = null
    private var rulesCategory: PreferenceCategory? = null
    private var sensitivityPref: SeekBarPreference? = null

    private var boxId: String? = null
    /**
     * Set from the camera's snapshot url in showCameraName and sent to RuleActivity.
     */
    private var snapshot: Snapshot? = null
    /**
     * Replaced as a whole by showRules and returned as is by getRules.
     */
    private var rules: List<Rule> = mutableListOf()

    companion object Factory {
        // boxId may be null; it is stored under KEY_BOX_ID and read back in onCreate.
        fun newInstance(boxId: String?): CameraInitFragment {
            return CameraInitFragment().apply {
                arguments = Bundle().apply {
                    putString("KEY_BOX_ID", boxId)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save_item, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.save -> {
                // The item is reported as handled even when no presenter is attached.
                presenter?.saveCamera()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the save item never appears.
        setHasOptionsMenu(true)
        boxId = arguments?.getString("KEY_BOX_ID")
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.pref_cam_init)
        namePref = findPreference("pref_key_cam_name")
        // Setting both text and summary keeps the shown summary in step with the entered name.
        namePref?.setOnPreferenceChangeListener { _, newValue ->
            setMode(newValue as String)
            true
        }

        storagePref = findPreference("pref_key_storage")
        storagePref?.setOnPreferenceChangeListener { _, newValue ->
            setAudioEnabled(newValue as Boolean)
            true
        }

        detectionPref = findPreference("pref_key_detection")
        detectionPref?.setOnPreferenceChangeListener { _, newValue ->
            setAlarmEnabled(newValue as Boolean)
            true
        }

        rulesCategory = findPreference("pref_key_rules")

        pushPref = findPreference("pref_key_notification_push")
        pushPref?.setOnPreferenceChangeListener { _, newValue ->
            setRecordingEnabled(newValue as Boolean)
            true
        }

        emailPref = findPreference("pref_key_notification_email")
        emailPref?.setOnPreferenceChangeListener { _, newValue ->
            setDetectionEnabled(newValue as Boolean)
            true
        }

        sensitivityPref = findPreference("pref_key_sensitivity")
        sensitivityPref?.setOnPreferenceChangeListener { _, newValue ->
            setThreshold(((newValue as Int) / 100.0))
            true
        }

        // Runs after the listeners are attached and sets the slider range to 0 to 100.
        initSensitivity()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results from RuleActivity arrive here with the request code chosen in rebuildRules.
        presenter?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun showCameraName(name: String?) {
        // Builds a Snapshot by round-tripping a one-key map through JSON, so only its url is set;
        // a null name gives a null url.
        snapshot = GsonUtils.INSTANCE.fromJson(GsonUtils.INSTANCE.toJson(mapOf("url" to name)), Snapshot::class.java)
        val group = findPreference<PreferenceCategory>("pref_key_screen_shot")
        val preference = DrawableImagePreference(requireContext()).apply {
            setImageUrl(name)
        }
        group?.removeAll()
        group?.addPreference(preference)
    }

    override fun getUsername(): String {
        // If the preference or its text is null, Kotlin's toString yields the string "null" rather
        // than an empty string.
        return namePref?.text.toString()
    }

    override fun setMode(value: String) {
        namePref?.text = value
        namePref?.summary = value
    }

    override fun showRules(value: List<Rule>) {
        rules = value
        rebuildRules()
    }

    override fun isScheduleEnabled(): Boolean {
        // The boolean getters fall back to false when their preference was not found in the XML.
        return storagePref?.isChecked ?: false
    }

    override fun setAudioEnabled(enabled: Boolean) {
        storagePref?.isChecked = enabled
    }

    override fun isMotionEnabled(): Boolean {
        return detectionPref?.isChecked ?: false
    }

    override fun setAlarmEnabled(enabled: Boolean) {
        detectionPref?.isChecked = enabled
    }

    override fun setRecordingEnabled(enabled: Boolean) {
        pushPref?.isChecked = enabled
    }

    override fun setDetectionEnabled(enabled: Boolean) {
        emailPref?.isChecked = enabled
    }

    override fun isPushSelected(): Boolean {
        return pushPref?.isChecked ?: false
    }

    override fun isEmailSelected(): Boolean {
        return emailPref?.isChecked ?: false
    }

    override fun getRules(): List<Rule> {
        return rules
    }

    override fun getSensitivity(): Double {
        // The threshold is the inverse of the slider, as in camera settings. Falls back to 0.3
        // when the slider preference was not found.
        return sensitivityPref?.value?.let { ((100 - it) / 100.0) } ?: 0.3
    }

    override fun setThreshold(threshold: Double) {
        // toInt truncates, so 0.456 becomes 45.6 and then 45.
        sensitivityPref?.value = (threshold * 100).toInt()
    }

    override fun close() {
        startActivity(Intent(requireContext(), MainActivity::class.java))
    }

    private fun initSensitivity() {
        sensitivityPref?.max = 100
        sensitivityPref?.min = 0
        sensitivityPref?.updatesContinuously = true
    }

    private fun rebuildRules() {
        // Clearing first keeps repeated showRules calls from stacking duplicate entries.
        rulesCategory?.removeAll()
        rules.forEachIndexed { index, rule ->
            val pref = Preference(requireContext()).apply {
                title = rule.name
                // The summary is the algorithm labels joined by commas, for example "A, B"; it is
                // null when algos is null.
                summary = rule.algos?.map { it.label }?.joinToString(", ")
                setOnPreferenceClickListener {
                    val intent = Intent(requireContext(), RuleActivity::class.java).apply {
                        putExtra("KEY_RULE_PARCELABLE", rule)
                        putExtra("KEY_BOX_ID", boxId)
                        putExtra("KEY_SNAPSHOT_PARCELABLE", snapshot)
                    }
                    // The request code is the rule's position in rules plus one; 0 adds a rule.
                    startActivityForResult(intent, index + 1)
                    true
                }
            }
            rulesCategory?.addPreference(pref)
        }
        // The add entry is always last and carries no rule extra, so RuleActivity gets only the
        // box id and snapshot.
        val pref = Preference(requireContext()).apply {
            title = "Add new rules"
            setOnPreferenceClickListener {
                val intent = Intent(requireContext(), RuleActivity::class.java).apply {
                    putExtra("KEY_BOX_ID", boxId)
                    putExtra("KEY_SNAPSHOT_PARCELABLE", snapshot)
                }
                startActivityForResult(intent, 0)
                true
            }
        }
        rulesCategory?.addPreference(pref)
    }
}
