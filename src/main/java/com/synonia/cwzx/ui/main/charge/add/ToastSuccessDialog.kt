/*
 * Shows a long, centered toast with custom text, built from the toast_dialog_charge layout. The
 * singleton keeps the last toast so that cancel can dismiss it.
 */
package com.synonia.cwzx.ui.main.charge.add

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.synonia.cwzx.R

object ToastSuccessDialog {
    /**
     * This field is replaced on every show, so cancel reaches only the latest toast.
     */
    private var toast: Toast? = null

    fun show(
            context: Context, str: String) {

        val inflate = LayoutInflater.from(context.applicationContext).inflate(R.layout.toast_dialog_charge, null)
        val text = inflate.findViewById<View>(R.id.textToast) as TextView
        text.text = str
        toast = Toast(context.applicationContext)
        toast!!.setGravity(Gravity.CENTER, 0, 0)
        toast!!.duration = Toast.LENGTH_LONG
        toast!!.view = inflate
        toast!!.show()
    }

    /**
     * Does nothing if show was never called.
     */
    fun cancel() {
        if (toast != null) {
            toast!!.cancel()
        }
    }

}
