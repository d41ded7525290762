// Stand-in for Kotlin's object reference holder (obfuscated name w_2): one mutable field.
package kotlin.jvm.internal;

public class w_2 {
    public Object a;
}
