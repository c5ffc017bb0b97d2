// Stands in for com.flask.colorpicker.ColorPickerView (QuadFlask colorpicker), which no registry here serves:
// only its WHEEL_TYPE enum, which ColorPickerDialogBuilder.wheelType takes.
package com.flask.colorpicker;

public class ColorPickerView {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }
}
