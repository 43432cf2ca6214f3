/*
 * Mutable public holder pairing an int with an arbitrary payload object.
 */
package generalUtils.events;

public class TaggedValue {
    public static int DEFAULT_VALUE=21;
    public int intValue;
    public Object payload;

    public TaggedValue(int intValue, Object payload) {
        this.intValue = intValue;
        this.payload = payload;
    }
}
