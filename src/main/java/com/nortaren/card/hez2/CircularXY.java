/*
 * Prints twelve points spaced 30 degrees apart on a circle of radius 106 around (236,156),
 * starting at the left side and stepping in the direction of increasing angle, each rounded to
 * whole pixels.
 */
package com.nortaren.card.hez2;

public class CircularXY {


    public static void main(String[] args) {
        int final_num = 12;
        int start = 180; //top=270, left=180;
        int x;
        int y;
        int centx=236;
        int centy=156;
        int r=106;
        // The angle is wrapped back into range before use; e.g. the eighth pass reaches 390 and
        // becomes 30.
        for (int i = 0; i < final_num; i++) {
            if (start > 360) {
                start = start - 360;
            } else if (start<0){
                start = start + 360;

            }

            // At 180 degrees x = round(106 * cos(180°) + 236) = 130 and y = 156.
            x = Math.round((float)(r* Math.cos(Math.toRadians(start))+centx));
            y = Math.round((float)(r*Math.sin(Math.toRadians(start))+centy));
            System.out.println("x=" + x + " y=" + y);
            start = start + 30;
        }

    }

    public static void mavin(String[] args) {
        Math.cos(180.0);
        Math.sin(180.0);
        Math.cos(90.0);
        Math.sin(90.0);
    }
}
