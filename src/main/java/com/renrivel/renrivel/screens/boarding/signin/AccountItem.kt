package com.renrivel.renrivel.screens.boarding.signin

/**
 * One debug account of the sign-in screen's account picker.
 */
data class AccountItem(val email: String, val password: String)
