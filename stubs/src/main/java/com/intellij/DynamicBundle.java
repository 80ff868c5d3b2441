// Stand-in for the host IDE platform's message bundle: reads a properties bundle and fills its placeholders.
package com.intellij;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class DynamicBundle {
  private final ResourceBundle bundle;

  public DynamicBundle(Class<?> owner, String pathToBundle) {
    bundle = ResourceBundle.getBundle(pathToBundle, Locale.ROOT, owner.getClassLoader());
  }

  public String getMessage(String key, Object... params) {
    return MessageFormat.format(bundle.getString(key), params);
  }
}
