/*
 * Gives the Introspector the same property metadata as PanelTextFieldBeanInfo, but for
 * com.bralario.gui.PanelTextField2. The constructor caches the loaded class statically and stores
 * it in beanClass. getPropertyDescriptors builds every descriptor against that field, so it
 * depends on construction. getIcon returns images only for icon kinds whose resource name is set.
 */
package com.bralario.gui;

import java.awt.Image;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Same metadata as PanelTextFieldBeanInfo, but bound to com.bralario.gui.PanelTextField2. Its own
 * static cache keeps the two bean classes apart.
 */
public class PanelTextFieldBeanInfo2 extends SimpleBeanInfo {
	/**
	 * Target class for all descriptors, taken from this class's own static cache.
	 */
	Class beanClass;
	// Icon Filenames
	String iconColor16x16Filename;
	/**
	 * Resource names for loadImage; a null name yields no icon for that kind.
	 */
	String iconColor32x32Filename;
	String iconMono16x16Filename;
	String iconMono32x32Filename;
/**
 * Only the first instance calls Class.forName, which also initialises PanelTextField2. A missing
 * class surfaces as NoClassDefFoundError, an unchecked Error, instead of a checked exception.
 */
public	PanelTextFieldBeanInfo2() {
		super();
		Class cls = null;
		//call Class.forName() to load the bean's class
		if (beanClassCache == null) {
			try {
			cls = Class.forName("com.bralario.gui.PanelTextField2"); 
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
				}
			beanClassCache = cls; 
				} else // we've already loaded it, so take it from the cache
		cls = beanClassCache; 
		beanClass = cls;
}
public PropertyDescriptor[] getPropertyDescriptors() {
	try {

		// Setter-less descriptors such as empty, panelLabel and textField are read-only.
		// labelPosition, with no getter, is write-only.
		PropertyDescriptor _empty 						= new PropertyDescriptor("empty",										beanClass, "isEmpty", null);
		PropertyDescriptor _fieldId 					= new PropertyDescriptor("fieldId",										beanClass, "getFieldId", "setFieldId");
		PropertyDescriptor _label 						= new PropertyDescriptor("label",										beanClass, "getLabel", "setLabel");
		PropertyDescriptor _labelPosition 				= new PropertyDescriptor("labelPosition",								beanClass, null, "setLabelPosition");
		PropertyDescriptor _panelLabel 					= new PropertyDescriptor("panelLabel",									beanClass, "getpanelLabel", null);
		PropertyDescriptor _remoteValidation 			= new PropertyDescriptor("remoteValidation",							beanClass, "getRemoteValidation", "setRemoteValidation");
		PropertyDescriptor _textField 					= new PropertyDescriptor("textField",									beanClass, "gettextField", null);
		PropertyDescriptor _textFieldAutoCapitalise 	= new PropertyDescriptor("textFieldAutoCapitalise",						beanClass, "getTextFieldAutoCapitalise", "setTextFieldAutoCapitalise");
		PropertyDescriptor _textFieldAutoSelect 		= new PropertyDescriptor("textFieldAutoSelect",							beanClass, "getTextFieldAutoSelect", "setTextFieldAutoSelect");
		PropertyDescriptor _textFieldAutoTab 			= new PropertyDescriptor("textFieldAutoTab",							beanClass, "getTextFieldAutoTab", "setTextFieldAutoTab");
		PropertyDescriptor _textFieldB2BDocument 		= new PropertyDescriptor("textFieldB2BDocument",						beanClass, "getTextFieldB2BDocument", "setTextFieldB2BDocument");
		PropertyDescriptor _textFieldEnabled 			= new PropertyDescriptor("textFieldEnabled",							beanClass, "getTextFieldEnabled", "setTextFieldEnabled");
		PropertyDescriptor _textFieldFont 				= new PropertyDescriptor("textFieldFont",								beanClass, "getTextFieldFont", "setTextFieldFont");
		PropertyDescriptor _textFieldMaxLength 				= new PropertyDescriptor("textFieldMaxLength",							beanClass, "getTextFieldMaxLength", "setTextFieldMaxLength");
		PropertyDescriptor _textFieldNextFocusableComponent = new PropertyDescriptor("textFieldNextFocusableComponent",				beanClass, "getTextFieldNextFocusableComponent", "setTextFieldNextFocusableComponent");
		PropertyDescriptor _textFieldText 					= new PropertyDescriptor("textFieldText",								beanClass, "getTextFieldText", "setTextFieldText");
		PropertyDescriptor _textFieldPreferredSize 			= new PropertyDescriptor("textFieldPreferredSize",						beanClass, "getTextFieldPreferredSize", "setTextFieldPreferredSize");

		// Returns 17 descriptors, ordered by this array and not by the declarations above.
		PropertyDescriptor[] pds = new PropertyDescriptor[]{_empty,_fieldId,_label,_labelPosition,_panelLabel,_remoteValidation,_textField,_textFieldPreferredSize,_textFieldAutoCapitalise,
		_textFieldAutoSelect,_textFieldAutoTab,_textFieldB2BDocument,_textFieldEnabled,_textFieldFont,_textFieldMaxLength,_textFieldNextFocusableComponent,_textFieldText};
		return pds;

		} catch (IntrospectionException ex) {
			// A single unresolvable accessor name aborts the whole method. With null returned, the
			// Introspector derives properties from PanelTextField2 by reflection instead.
			ex.printStackTrace();
			return null;
		}
}
	/**
	 * Static, so every instance of this BeanInfo shares one loaded class.
	 */
	static Class beanClassCache; 
	/**
	 * Only the four SimpleBeanInfo icon constants are handled, and any other value returns null. A
	 * handled kind loads its image with loadImage when its filename is non-null.
	 */
	public Image getIcon(int iconKind) {
		switch (iconKind) {
			case ICON_COLOR_16x16:
				return iconColor16x16Filename != null ? loadImage(iconColor16x16Filename) : null;
			case ICON_COLOR_32x32:
				return iconColor32x32Filename != null ? loadImage(iconColor32x32Filename) : null;
			case ICON_MONO_16x16:
				return iconMono16x16Filename != null ? loadImage(iconMono16x16Filename) : null;
			case ICON_MONO_32x32:
				return iconMono32x32Filename != null ? loadImage(iconMono32x32Filename) : null;
			}
		return null;
	}
}
