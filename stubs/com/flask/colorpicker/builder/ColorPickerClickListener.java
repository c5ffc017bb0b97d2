// Stands in for com.flask.colorpicker.builder.ColorPickerClickListener (QuadFlask colorpicker), which no registry
// here serves.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
