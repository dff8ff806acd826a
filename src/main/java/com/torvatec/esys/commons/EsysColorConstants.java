/*
 * Maps each named color to a six-digit RGB hex string; getAsColor prefixes "#" and parses it with
 * Color.decode, so ORANGE ("FFA500") gives Color(255, 165, 0).
 */
package com.torvatec.esys.commons;

import java.awt.Color;

/**
 * Define all used color in eSYS.
 */
public enum EsysColorConstants
{
    BLACK("000000"),
    WHITE("FFFFFF"),
    LIGHT_GRAY("C0C0C0"),
    GRAY("808080"),
    RED("FF0000"),
    GREEN("00C800"),
    BLUE("0000FF"),
    ORANGE("FFA500"),
    TURQUOISE("40E0D0");
    
	private final String colorHex;
	
    EsysColorConstants(String colorHex)
    {
        this.colorHex = colorHex;
    }

    public String getAsString()
    {
    	return colorHex;
    }
    
    public Color getAsColor() 
    {
    	return Color.decode("#" + getAsString());
    }
}
