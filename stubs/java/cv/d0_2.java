// Stand-in for kotlin-reflect's built-ins (internal): the array type of an element type; only the members m1.CallbackLambda calls.
package cv;

public class d0_2 {
    public final Types types = new Types();

    public Types p() {
        return types;
    }

    public static class Types {
        public Object h(Object elementType, rw.r1_2 variance) {
            return new Object[]{elementType, variance};
        }
    }
}
