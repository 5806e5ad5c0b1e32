/*
 * Static facade in which every method passes its arguments unchanged to the same-named static
 * method of MathOps, the class it extends. It adds no logic, so all behaviour of min, max, clamp,
 * range, compare and newQueue, including how inputs such as min greater than max are treated, is
 * decided in MathOps.
 */
package common.math;

import comparison.Comparator2;

public final class MathUtils extends MathOps {

   public static int min(int a, int b) {
      return MathOps.min(a, b);
   }

   public static long min(long a, long b) {
      return MathOps.min(a, b);
   }

   public static int max(int a, int b) {
      return MathOps.max(a, b);
   }

   public static long max(long a, long b) {
      return MathOps.max(a, b);
   }

   public static int clamp(int v, int min, int max) {
      return MathOps.clamp(v, min, max);
   }

   public static long clamp(long v, long min, long max) {
      return MathOps.clamp(v, min, max);
   }

   public static common.math.IntPair range(int a, int b) {
      return MathOps.range(a, b);
   }

   public static int compare(Sequence l, Comparator2 cmp) {
      return MathOps.compare(l, cmp);
   }

   public static Sequence newQueue(int a, int b) {
      return MathOps.newQueue(a, b);
   }


}
