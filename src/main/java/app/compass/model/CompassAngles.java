/*
 * Holds two angles in degrees, x and y, which CompassRenderer reads to offset its inner circle.
 */
package app.compass.model;

public class CompassAngles {
   public float x;
   public float y;

   public float getY(){
      return y;
   }

   public float getX(){
      return x;
   }

   public void set(float z, float x, float y) {
      this.x = x;
      this.y = y;
   }
}
