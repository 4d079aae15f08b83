/*
 * An edit text whose input type is set to the phone class after the parent constructor runs, so
 * this overrides any input type given in XML.
 */
package com.dorraria.comm.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input field for a phone number.
 */
public class PhoneEditText extends AppCompatEditText {

    public PhoneEditText(Context context) {
        this(context, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
    }
}
