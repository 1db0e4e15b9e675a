/*
 * Describes 17 bean properties to JavaBeans introspection for the class loaded by the name
 * com.braletec.gtd.guiParts.PanelTextField, linking each property to getter and setter method
 * names. It also answers icon requests from four filename fields. The class is looked up once and
 * kept in a static field that all instances share; if the lookup fails, construction throws
 * NoClassDefFoundError.
 */
package com.braletec.gtd.guiParts;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class PanelTextFieldBeanInfo extends SimpleBeanInfo {
  /**
   * The described class, copied from the static cache at construction.
   */
  Class beanClass;
  /**
   * Icon filenames are null unless assigned, and getIcon then returns null.
   */
  String iconColor16x16Filename;
  String iconColor32x32Filename;
  String iconMono16x16Filename;
  String iconMono32x32Filename;
  /**
   * Shared by all instances, so Class.forName runs only while this field is still null.
   */
  static private Class cachedBeanClass;
  public PanelTextFieldBeanInfo() {
    if (cachedBeanClass == null) {
      try {
        cachedBeanClass = Class.forName("com.braletec.gtd.guiParts.PanelTextField");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    beanClass = cachedBeanClass;
  }
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // Each method name is looked up on beanClass. A null name makes the property read-only or
      // write-only: empty, panelLabel and textField are read-only, and labelPosition is
      // write-only. A missing method throws IntrospectionException.
      PropertyDescriptor _empty = new PropertyDescriptor("empty", beanClass, "isEmpty", null);
      PropertyDescriptor _fieldId = new PropertyDescriptor("fieldId", beanClass, "getFieldId", "setFieldId");
      PropertyDescriptor _label = new PropertyDescriptor("label", beanClass, "getLabel", "setLabel");
      PropertyDescriptor _labelPosition = new PropertyDescriptor("labelPosition", beanClass, null, "setLabelPosition");
      PropertyDescriptor _panelLabel = new PropertyDescriptor("panelLabel", beanClass, "getpanelLabel", null);
      PropertyDescriptor _remoteValidation = new PropertyDescriptor("remoteValidation", beanClass, "getRemoteValidation", "setRemoteValidation");
      PropertyDescriptor _textField = new PropertyDescriptor("textField", beanClass, "gettextField", null);
      PropertyDescriptor _textFieldAutoCapitalise = new PropertyDescriptor("textFieldAutoCapitalise", beanClass, "getTextFieldAutoCapitalise", "setTextFieldAutoCapitalise");
      PropertyDescriptor _textFieldAutoSelect = new PropertyDescriptor("textFieldAutoSelect", beanClass, "getTextFieldAutoSelect", "setTextFieldAutoSelect");
      PropertyDescriptor _textFieldAutoTab = new PropertyDescriptor("textFieldAutoTab", beanClass, "getTextFieldAutoTab", "setTextFieldAutoTab");
      PropertyDescriptor _textFieldB2BDocument = new PropertyDescriptor("textFieldB2BDocument", beanClass, "getTextFieldB2BDocument", "setTextFieldB2BDocument");
      PropertyDescriptor _textFieldEnabled = new PropertyDescriptor("textFieldEnabled", beanClass, "getTextFieldEnabled", "setTextFieldEnabled");
      PropertyDescriptor _textFieldFont = new PropertyDescriptor("textFieldFont", beanClass, "getTextFieldFont", "setTextFieldFont");
      PropertyDescriptor _textFieldMaxLength = new PropertyDescriptor("textFieldMaxLength", beanClass, "getTextFieldMaxLength", "setTextFieldMaxLength");
      PropertyDescriptor _textFieldNextFocusableComponent = new PropertyDescriptor("textFieldNextFocusableComponent", beanClass, "getTextFieldNextFocusableComponent", "setTextFieldNextFocusableComponent");
      PropertyDescriptor _textFieldText = new PropertyDescriptor("textFieldText", beanClass, "getTextFieldText", "setTextFieldText");
      PropertyDescriptor _textFieldPreferredSize = new PropertyDescriptor("textFieldPreferredSize", beanClass, "getTextFieldPreferredSize", "setTextFieldPreferredSize");

      // Holds all 17 descriptors created above, one entry each. textFieldPreferredSize is listed
      // right after textField, although it is built last.
      PropertyDescriptor[] pds = new PropertyDescriptor[] {
        _empty,
        _fieldId,
        _label,
        _labelPosition,
        _panelLabel,
        _remoteValidation,
        _textField,
        _textFieldPreferredSize,
        _textFieldAutoCapitalise,
        _textFieldAutoSelect,
        _textFieldAutoTab,
        _textFieldB2BDocument,
        _textFieldEnabled,
        _textFieldFont,
        _textFieldMaxLength,
        _textFieldNextFocusableComponent,
        _textFieldText,
      };
      return pds;
    } catch (IntrospectionException ex) {
      // Returning null makes the Introspector discover properties by reflection instead of using
      // this list.
      ex.printStackTrace();
      return null;
    }
  }
  /**
   * loadImage resolves the filename as a resource relative to this class. An unknown icon kind, or
   * a filename that is still null, gives null.
   */
  public Image getIcon(int iconKind) {
    switch (iconKind) {
    case BeanInfo.ICON_COLOR_16x16:  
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
}
