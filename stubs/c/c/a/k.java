// Stand-in for an obfuscated library's listener: c_2 hands it the configs, a JSON object.
package c.c.a;

public interface k {
    void a(String configs);
}
