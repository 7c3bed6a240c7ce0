/*
 * Request body with one boolean under "show"; two forms are equal exactly when their flags match.
 */
package com.renrivel.joystick.networking.entity;

import com.google.gson.annotations.SerializedName;

public final class ShowFaceForm {
    @SerializedName("show")
    private final boolean show;

    public ShowFaceForm(boolean show) {
        this.show = show;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ShowFaceForm) {
                ShowFaceForm otherForm = (ShowFaceForm)other;
                if (this.show == otherForm.show) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Maps true to 1 and false to 0; the branch below leaves that value unchanged, so only
        // these two hashes occur.
        int value = this.show ? 1 : 0;
        int result = value;
        if (value != 0) {
            result = 1;
        }

        return result;
    }

    public String toString() {
        return "ShowFaceForm(show=" + this.show + ")";
    }
}
