package com.renrivel.renrivel.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.renrivel.renrivel.networking.Rule
import com.renrivel.renrivel.networking.RuleSerializer
import com.renrivel.renrivel.networking.payment.Service
import com.renrivel.renrivel.networking.payment.ServiceJsonSerializer
import com.renrivel.renrivel.networking.robots.RobotSchema

/**
 * The Gson the REST converter reads and writes with. Its serializers send rules', detection
 * params', MAC entries' and services' labels as plain names, as the server takes them.
 */
object ApiGson {
    @JvmField
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Rule::class.java, RuleSerializer())
        .registerTypeAdapter(RobotSchema.DetectParams::class.java, RobotSchema.DetectParamsSerializer())
        .registerTypeAdapter(RobotSchema.MacParams.DetectMac::class.java, RobotSchema.MacParams.MacEntrySerializer())
        .registerTypeAdapter(Service::class.java, ServiceJsonSerializer())
        .create()
}
