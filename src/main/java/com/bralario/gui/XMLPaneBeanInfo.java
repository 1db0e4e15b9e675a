/*
 * Describes XMLPane to bean tools: a write-only text property, a read-write editable property and
 * optional icons. The constructor resolves the XMLPane class by name, caches it in a static field,
 * and the descriptors are built against that class.
 */
package com.bralario.gui;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;

/**
 * Get information related to the XMLPane BEAN.
 *
 */
public class XMLPaneBeanInfo
    extends java.beans.SimpleBeanInfo {
  Class beanClass;
  String iconColor16x16Filename = null;
  String iconColor32x32Filename = null;
  String iconMono16x16Filename = null;
  String iconMono32x32Filename = null;

  //Property Identification
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // A null read method makes text write-only for bean tools.
      PropertyDescriptor _text = new PropertyDescriptor("text", beanClass,
          null, "setText");
      PropertyDescriptor _editable = new PropertyDescriptor("editable",
          beanClass, "isEditable", "setEditable");
      _editable.setDisplayName("Editable");
      _editable.setShortDescription("editable");
      PropertyDescriptor[] pds = {
          _text,
          _editable
      };
      return pds;
    }
    catch (java.beans.IntrospectionException ex) {
      ex.printStackTrace();
      // Returning null leaves property discovery to the introspector's own analysis of the class.
      return null;
    }
  }

  public Image getIcon(int iconKind) {
    switch (iconKind) {
      case BeanInfo.ICON_COLOR_16x16:
        // Each icon kind is loaded only when its file name is set; unknown kinds fall through to
        // null.
        return iconColor16x16Filename != null ? loadImage(iconColor16x16Filename) : null;
      case BeanInfo.ICON_COLOR_32x32:
        return iconColor32x32Filename != null ? loadImage(iconColor32x32Filename) : null;
      case BeanInfo.ICON_MONO_16x16:
        return iconMono16x16Filename != null ? loadImage(iconMono16x16Filename) : null;
      case BeanInfo.ICON_MONO_32x32:
        return iconMono32x32Filename != null ? loadImage(iconMono32x32Filename) : null;
    }
    return null;
  }

  /** Cached XMLPane class */
static Class beanClassCache;

	/**
	 * Resolves the XMLPane class once and caches it.
	 */
public XMLPaneBeanInfo() {
	super();

			java.lang.Class c = beanClassCache;
			if (c == null)
				try {
					c = Class.forName("com.bralario.gui.XMLPane");
        }
				catch (java.lang.ClassNotFoundException e) {
					// The checked lookup failure is rethrown as an unchecked NoClassDefFoundError
					// carrying the lookup message.
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
			beanClassCache = c;

	beanClass = c;
}
}
