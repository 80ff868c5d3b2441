/*
 * Lists four platform products, each given a product code, display name, gateway flag and platform
 * prefix by the constructor, plus an icon. All four have the flag set, so Example's filter keeps
 * every one.
 */
package com.jetbrains.gateway.ssh;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

// The IDE products that can be run on a remote host; their icons are blank placeholders.
public enum IntelliJPlatformProduct {
   IDEA("IU", "IntelliJ IDEA Ultimate", true, "idea"),
   IDEA_IC("IC", "IntelliJ IDEA Community", true, "Idea"),
   PYCHARM("PY", "PyCharm", true, "Python"),
   GOLAND("GO", "GoLand", true, "GoLand");

   public final String productCode;
   public final String ideName;
   /**
    * Each constant builds its own 16 by 16 image when the enum initializes, so no two products
    * share an icon.
    */
   public final Icon icon = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
   public final boolean showInGateway;
   public final String platformPrefix;

   IntelliJPlatformProduct(String productCode, String ideName, boolean showInGateway, String platformPrefix) {
      this.productCode = productCode;
      this.ideName = ideName;
      this.showInGateway = showInGateway;
      this.platformPrefix = platformPrefix;
   }
}
