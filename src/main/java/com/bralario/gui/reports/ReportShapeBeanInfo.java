/*
 * Describes the bean properties of the report designer's shape class for JavaBeans introspection,
 * loading that class by name and returning seven property descriptors. Two of them, minimumSize
 * and preferredSize, have no write method and so are read-only.
 */
package com.bralario.gui.reports;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class ReportShapeBeanInfo
  extends SimpleBeanInfo
{
  /**
   * A checked ClassNotFoundException from this initializer is why the constructor has to declare
   * it.
   */
  Class beanClass = Class.forName("com.bralario.gui.reportDesigner.ReportShape");

  public ReportShapeBeanInfo() throws ClassNotFoundException {}

  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try {
      // The two-argument form derives the accessor names itself, expecting getShape or isShape
      // plus setShape.
      PropertyDescriptor shapeDescriptor = 
        new PropertyDescriptor( "shape", beanClass);
      PropertyDescriptor drawEdgeDescriptor = 
        new PropertyDescriptor( "drawEdge", beanClass, "isDrawEdge", "setDrawEdge");
      PropertyDescriptor edgeColorDescriptor = 
        new PropertyDescriptor( "edgeColor", beanClass, "getEdgeColor", "setEdgeColor");
      PropertyDescriptor fillDescriptor = 
        new PropertyDescriptor( "fill", beanClass, "isFill", "setFill");
      PropertyDescriptor foregroundDescriptor = 
        new PropertyDescriptor( "foreground", beanClass, "getForeground", "setForeground");
      PropertyDescriptor minimumSizeDescriptor = 
        new PropertyDescriptor( "minimumSize", beanClass, "getMinimumSize", null);
      PropertyDescriptor preferredSizeDescriptor = 
        new PropertyDescriptor( "preferredSize", beanClass, "getPreferredSize", null);

      PropertyDescriptor rv[] = {
        shapeDescriptor,
        drawEdgeDescriptor, 
        edgeColorDescriptor,
        fillDescriptor,
        foregroundDescriptor,
        minimumSizeDescriptor,
        preferredSizeDescriptor
      };

      return rv;
    } catch( IntrospectionException ex) {
      ex.printStackTrace();
      // Under the SimpleBeanInfo convention a null array makes the Introspector fall back to
      // reflection.
      return (PropertyDescriptor[]) null;
    }
  }
}
