/*
 * Shows a robot's list of detection MACs and lets the user add, edit or finish with it, acting as
 * the view for a RobotMacPresenter. The presenter pushes lists in through updateMacs, which keeps
 * a local copy in macList and hands it to the adapter. Adds (typed or searched) and edits open
 * activities for result, and onActivityResult changes macList and sends the whole list back
 * through the presenter's updateMacs. The host activity's done button asks the presenter to load
 * the list, and renderMacs returns it to the host as the activity result and finishes it. macList
 * is also saved across recreation.
 */
package com.renrivel.renrivel.page.robot.mac

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.renrivel.renrivel.R
import com.renrivel.renrivel.networking.robots.RobotSchema
import com.renrivel.renrivel.page.robot.macedit.RobotMacEditActivity
import com.renrivel.renrivel.page.robot.macsearch.RobotMacSearchActivity
import com.renrivel.renrivel.screens.common.BasePresenterFragment

class RobotMacFragment : BasePresenterFragment<RobotMacPresenter>(), RobotMacView {
    /**
     * Read from the arguments and passed to every launched activity under "KEY_ROBOT_ID"; stays
     * null if no argument was given.
     */
    private var robotId: String? = null
    /**
     * Working copy that edit positions index into, so its order must match the adapter's; replaced
     * in updateMacs, changed in onActivityResult, saved in onSaveInstanceState.
     */
    private var macList: MutableList<RobotSchema.MacParams.DetectMac> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the add item never appears.
        setHasOptionsMenu(true)
        arguments?.let {
            robotId = it.getString(ARG_KEY_ROBOT_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_robot_mac, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        bindAddButton()
        // After recreation the new presenter holds the intent's list; the edited one replaces it.
        savedInstanceState?.getParcelableArrayList<RobotSchema.MacParams.DetectMac>(KEY_DETECT_MAC_LIST)?.let { getPresenter()?.updateMacs(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copied into an ArrayList because putParcelableArrayList accepts only ArrayList.
        outState.putParcelableArrayList(KEY_DETECT_MAC_LIST, ArrayList(macList))
    }

    private fun setupRecycler() {

        val linearLayoutManager = LinearLayoutManager(context)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.machineList)
        recyclerView.apply {
            layoutManager = linearLayoutManager
            addItemDecoration(DividerItemDecoration(this.context, linearLayoutManager.orientation))
            // The adapter starts empty and is filled only by updateMacs; a row click passes the
            // item and its adapter position.
            adapter = DetectMacAdapter(mutableListOf()) { mac, position ->
                startEditMacForResult(mac, position)
            }
        }

    }

    private fun bindAddButton() {
        // The button belongs to the host activity's layout; if it is not there, no listener is
        // set.
        activity?.findViewById<FloatingActionButton>(R.id.fab_done)?.apply {
            setOnClickListener {
                // The click does not return macList directly; it asks the presenter to load the
                // list.
                getPresenter()?.loadMacs()
            }
        }
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while requireView still returns the view.
        requireView().findViewById<RecyclerView>(R.id.machineList).apply {
            adapter = null
        }
        super.onDestroyView()
    }

    override fun updateMacs(macList: List<RobotSchema.MacParams.DetectMac>?) {
        // A null list is ignored, so the previous list and adapter contents stay.
        if (macList == null) {
            return
        }
        // Copied so that later add, remove and set calls here do not change the caller's list.
        this.macList = macList.toMutableList()
        val adapter = requireView().findViewById<RecyclerView>(R.id.machineList).adapter
        if (adapter is DetectMacAdapter) {
            adapter.setItems(macList)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_add_item, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.add) {
            showAddMacDialog()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showAddMacDialog() {
        val dialog = BottomSheetDialog(requireActivity())
        val view = layoutInflater.inflate(R.layout.dialog_add_detect_mac, null) ?: return
        val typeField = view.findViewById<LinearLayout>(R.id.ll_type)
        val searchField = view.findViewById<LinearLayout>(R.id.ll_search)
        // Each option launches its activity and then dismisses the sheet.
        typeField.setOnClickListener {
            openAddMacEditor()
            dialog.dismiss()
        }
        searchField.setOnClickListener {
            openSearchMac()
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.show()
    }

    private fun openAddMacEditor() {
        val intent = Intent(requireContext(), RobotMacEditActivity::class.java)
            .putExtra("KEY_ROBOT_ID", robotId)
        startActivityForResult(intent, REQUEST_CODE_ADD_MAC)
    }

    /**
     * The position travels in the request code, for example position 2 gives 302 + 2 = 304, and
     * comes back in onActivityResult.
     */
    private fun startEditMacForResult(mac: RobotSchema.MacParams.DetectMac, position: Int) {
        val intent = Intent(requireContext(), RobotMacEditActivity::class.java)
            .putExtra("KEY_DETECT_MAC", mac)
            .putExtra("KEY_ROBOT_ID", robotId)
        // The edited item's list position is encoded as an offset from the base request code
        startActivityForResult(intent, REQUEST_CODE_EDIT_MAC_BASE + position)
    }

    private fun openSearchMac() {
        val intent = Intent(requireContext(), RobotMacSearchActivity::class.java)
            .putExtra("KEY_ROBOT_ID", robotId)
        startActivityForResult(intent, REQUEST_CODE_SEARCH_MAC)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Both add and search append the returned MAC to the end; a result without the extra is
        // ignored.
        if (requestCode == REQUEST_CODE_ADD_MAC || requestCode == REQUEST_CODE_SEARCH_MAC) {
            val newMac: RobotSchema.MacParams.DetectMac? = data?.getParcelableExtra("KEY_DETECT_MAC")
            if (newMac != null) {
                macList.add(newMac)
                getPresenter()?.updateMacs(macList)
            }
        } else if (requestCode in REQUEST_CODE_EDIT_MAC_BASE until REQUEST_CODE_EDIT_MAC_BASE + macList.size) {
            // For request code 304 and a list of 5 entries the accepted range is 302 to 306, so
            // position is 2; a code past the list's current end is ignored.
            val position = requestCode - REQUEST_CODE_EDIT_MAC_BASE
            val newMac: RobotSchema.MacParams.DetectMac? = data?.getParcelableExtra("KEY_DETECT_MAC")
            // A result without a MAC means the entry was deleted
            if (newMac == null) {
                // Removing shifts every later entry up by one position.
                macList.removeAt(position)
            } else {
                macList[position] = newMac
            }
            // Sent for both a delete and a replace, so the presenter always gets the full list.
            getPresenter()?.updateMacs(macList)
        }
    }

    override fun renderMacs(macs: List<RobotSchema.MacParams.DetectMac>?) {
        // Sets the list as the host activity's result under "KEY_DETECT_MAC_LIST" and then
        // finishes that activity.
        activity?.apply {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("KEY_DETECT_MAC_LIST", macs as ArrayList<RobotSchema.MacParams.DetectMac>)
            })
        }
        activity?.finish()
    }


    companion object {
        const val REQUEST_CODE_ADD_MAC = 300
        const val REQUEST_CODE_SEARCH_MAC = 301
        /**
         * Every code from here upward stands for an edit at position code minus 302, so the two
         * codes below it must stay below it.
         */
        const val REQUEST_CODE_EDIT_MAC_BASE = 302
        const val ARG_KEY_ROBOT_ID = "KEY_ROBOT_ID"
        /**
         * Key for this fragment's saved state, separate from the result extra built in renderMacs.
         */
        private const val KEY_DETECT_MAC_LIST = "KEY_DETECT_MAC_LIST"

        /**
         * The robot id goes into the arguments so it is restored when the fragment is recreated.
         */
        fun newInstance(robotId: String?) =
            RobotMacFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_KEY_ROBOT_ID, robotId)
                }
            }
    }
}
