/*
 * Serializable holder for two strings, a text and a key.
 */
package app.blog.list;

import java.io.Serializable;

public final class StringPair implements Serializable {
  public String first;
  public String second;

  public StringPair(String text, String key) {
    first = text;
    second = key;
  }
}
