// Stand-in for an obfuscated library's value, under AppActivity's name for it.
package c.e.a;

public class a {
}
