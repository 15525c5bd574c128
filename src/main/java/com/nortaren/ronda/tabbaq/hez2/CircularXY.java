/*
 * Two standalone entry points doing trigonometry with no shared state; main prints twelve points
 * spaced 30 degrees apart on a circle of radius 106 centred at (236, 156).
 */
package com.nortaren.ronda.tabbaq.hez2;

public class CircularXY {
    public static void mavin(String[] args) {

        double x = 0;
        double y = 0;
        double x1= 0;
        double y2 = 0;

        x = Math.cos(180);
        y = Math.sin(180);
        x1 = Math.cos(90);
        y2 = Math.sin(90);

    }
    public static void main(String[] args) {
        int angle =180;
        double x = 0;
        double y = 0;
        for (int i = 0; i < 12; i++) {

            if(angle>360)
                angle -= 360;
            else if(angle<0){
                angle += 360;
            }
            // Example: on the first pass, angle 180 gives a cosine of -1, so x = 236 - 106 = 130
            // and y stays 156.
            x = Math.round((float) (236 + 106*Math.cos(Math.toRadians(angle))));
            y = Math.round((float) (156 + 106*Math.sin(Math.toRadians(angle))));
            System.out.println("x=" + (int) x + " y=" + (int) y);


            angle +=30;
        }
    }
}
