package app.core.model.robot

/**
 * A place on a robot's patrol to inspect; serialNo may be null or empty.
 */
data class InspectionTarget(val id: Int, val floor: Int, val name: String, val serialNo: String?)
