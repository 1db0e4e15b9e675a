/*
 * Describes XMLPane to JavaBeans builder tools. It publishes two properties: a write-only text
 * property set through setText, and a read/write editable property. It also returns icons, but
 * only for icon kinds whose filename field is set.
 */
package com.braletec.gtd.guiParts;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean information for the XMLPane.
 *
 */
public class XMLPaneBeanInfo extends SimpleBeanInfo
{
    /**
     * This is the class the property descriptors are resolved against. Each accessor name given
     * below must exist as a public method on it, or the PropertyDescriptor constructor throws
     * IntrospectionException.
     */
    Class beanClass = com.braletec.gtd.guiParts.XMLPane.class;
    /**
     * These are the resource names read by getIcon. A null name makes getIcon return null for that
     * kind, so while all four stay null no icon is supplied.
     */
    String iconColor16x16Filename   = null;
    String iconColor32x32Filename   = null;
    String iconMono16x16Filename    = null;
    String iconMono32x32Filename    = null;

    /**
     * Constructor for class
     *
     */
    public XMLPaneBeanInfo()
    {
        super();
    }
    
    /**
     * Gets the property descriptor
     *
     * @return Returns the bean properties
     *
     */
    public java.beans.PropertyDescriptor[] getPropertyDescriptors()
    {
        PropertyDescriptor propDescriptors[];
        
        try
        {
            // Passing null as the read method makes text write-only to tools, even though XMLPane
            // has a getText method.
            PropertyDescriptor text = 
                new PropertyDescriptor("text", beanClass, null, "setText");

            PropertyDescriptor editableProp = new PropertyDescriptor("editable", 
                beanClass, "isEditable", "setEditable");

            PropertyDescriptor prop[] = 
                new PropertyDescriptor[] { text, editableProp }; 

            editableProp.setDisplayName("Editable");
            editableProp.setShortDescription("editable");
            propDescriptors = prop;
        } 
        catch(IntrospectionException ex) 
        {
            // A null result from getPropertyDescriptors tells the Introspector to fall back to
            // reflection-based discovery of properties.
            ex.printStackTrace(); 
            propDescriptors = null; 
        }

        return propDescriptors;    
    }
    /**
     * Gets the icon of the requested kind
     *
     * @return   An image object.
     */
    public Image getIcon(int iconKind)
    {
        switch (iconKind)
        {
            case BeanInfo.ICON_COLOR_16x16:
                return iconColor16x16Filename != null?loadImage(iconColor16x16Filename):null;

            case BeanInfo.ICON_COLOR_32x32:
                return iconColor32x32Filename != null?loadImage(iconColor32x32Filename):null;

            case BeanInfo.ICON_MONO_16x16:
                return iconMono16x16Filename != null?loadImage(iconMono16x16Filename):null;

            case BeanInfo.ICON_MONO_32x32:
                return iconMono32x32Filename != null?loadImage(iconMono32x32Filename):null;

            default:
                return null;

        }
    }
}
