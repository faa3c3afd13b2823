// Stand-in for Luban's CompressionPredicate (the library is not served): false leaves a file uncompressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
