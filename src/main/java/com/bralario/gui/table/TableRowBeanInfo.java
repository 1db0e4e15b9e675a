/*
 * Supplies JavaBeans metadata for TableRow: a bean descriptor, the rowData property backed by
 * getRowData and setRowData, three method descriptors, no event sets, and the superclass BeanInfo
 * as additional info. Class objects are loaded on first use and cached in static fields. Each
 * descriptor builder first asks for the exact signature with getMethod, and on failure falls back
 * to findMethod, which matches on name and parameter count. Errors go to an empty handleException,
 * so a failure shows up only as a fallback descriptor or a null result.
 */
package com.bralario.gui.table;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class TableRowBeanInfo extends SimpleBeanInfo {
  static Class unusedClass;
  /**
   * Cached Class objects; each stays null until the first ?: assignment below loads it, and later
   * calls reuse it.
   */
  static Class stringArrayClass;
  static Class tableRowClass;
  static Class vectorClass;

   /**
    * Describes changeRow(int, String[]) with display names firstColumn and cellData; it returns
    * null only when both the lookup and the descriptor fallbacks throw.
    */
   public MethodDescriptor changeRow_int_javalangString__MethodDescriptor() {
    MethodDescriptor aDescriptor = null;
    try {
      Method aMethod = null;
      try {
        // The String[] class is looked up by its JVM array descriptor name and then cached in
        // stringArrayClass.
        java.lang.Class[] aParameterTypes = { Integer.TYPE, 
          stringArrayClass == null ? stringArrayClass = classForName( "[Ljava.lang.String;" ) : stringArrayClass
        };
        aMethod = getBeanClass().getMethod( "changeRow",aParameterTypes );
      } catch ( Throwable exception ) {
        handleException( exception );
        // The fallback takes the first public method named changeRow with two parameters, whatever
        // their types.
        aMethod = findMethod( getBeanClass(),"changeRow",2 );
      }
      try {
        ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
        aParameterDescriptor1.setName( "arg1" );
        aParameterDescriptor1.setDisplayName( "firstColumn" );
        ParameterDescriptor aParameterDescriptor2 = new ParameterDescriptor();
        aParameterDescriptor2.setName( "arg2" );
        aParameterDescriptor2.setDisplayName( "cellData" );
        ParameterDescriptor[] aParameterDescriptors = { aParameterDescriptor1, 
          aParameterDescriptor2
        };
        aDescriptor = new MethodDescriptor( aMethod,aParameterDescriptors );
      } catch ( Throwable exception ) {
        handleException( exception );
        // Without parameter metadata, the descriptor still names the method itself.
        aDescriptor= new MethodDescriptor( aMethod );
      }
    } catch ( Throwable exception ) {
      handleException( exception );
    }
    return aDescriptor;
  }
  
  /**
   * Scans the public methods, inherited ones included, and returns the first whose name and
   * parameter count match; it returns null when none match or reflection throws.
   */
  public static Method findMethod( Class aClass, java.lang.String methodName, int parameterCount ) {
    try {
      Method[] methods = aClass.getMethods();
      for ( int index = 0; index < methods.length; index++ ) {
        Method method = methods[index];
        if ( ( method.getParameterTypes().length == parameterCount ) && ( method.getName().equals( methodName ) ) )
          return method;
      }
    } catch ( Throwable exception ) {
    }
    return null;
  }
  
  /**
   * Adds the superclass BeanInfo so introspection also sees inherited features; since TableRow
   * extends nothing, that superclass is Object.
   */
  public BeanInfo[] getAdditionalBeanInfo() {
    Class superClass = null;
    BeanInfo superBeanInfo = null;
    BeanInfo[] result = null;
    try  {
      // getBeanDescriptor can return null, and the resulting exception is caught here so the
      // method returns null.
      superClass = getBeanDescriptor().getBeanClass().getSuperclass();
    } catch ( Throwable exception ) {
      return null;
    }
    try  {
      superBeanInfo = Introspector.getBeanInfo( superClass );
    } catch ( IntrospectionException exception ) {
    }
    if (superBeanInfo == null )
      return null;
    result= new BeanInfo[1];
    result[0]=superBeanInfo;
    return result;
  }
  
  /**
   * Loads and caches the TableRow class; a missing class surfaces as NoClassDefFoundError from
   * classForName.
   */
  public static Class getBeanClass() {
    return tableRowClass == null ? 
      tableRowClass = classForName( "com.bralario.gui.table.TableRow" ) :
      tableRowClass;
  }
  
  public static java.lang.String getBeanClassName() {
    return "com.bralario.gui.table.TableRow";
  }
  
  /**
   * Any Throwable during loading is swallowed, so this returns null instead of throwing.
   */
  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor aDescriptor = null;
    Class aClass = null;
    try {
      aClass = tableRowClass == null ? tableRowClass = classForName( "com.bralario.gui.table.TableRow" ) : tableRowClass;
      aDescriptor = new BeanDescriptor( aClass );
    } catch ( Throwable exception ) {
    }
    return aDescriptor;
  }
  
  public EventSetDescriptor[] getEventSetDescriptors() {
    try {
      // An empty array declares that TableRow fires no events.
      EventSetDescriptor[] aDescriptorList = { 
      };
      return aDescriptorList;
    } catch ( Throwable exception ) {
      handleException( exception );
      return null;
    }
  }

  // Loads a class by name, turning a missing class into a linkage error
  private static Class classForName( java.lang.String className ) {
    try {
      return Class.forName( className );
    } catch ( ClassNotFoundException exception ) {
      throw new NoClassDefFoundError( exception.getMessage() );
    }
  }
  
  
  /**
   * An entry can be null when its builder failed, because each builder swallows its own errors.
   */
  public MethodDescriptor[] getMethodDescriptors() {
    try {
      MethodDescriptor[] aDescriptorList = { 
          changeRow_int_javalangString__MethodDescriptor(),
        getRowDataMethodDescriptor(),
        setRowData_javautilVectorMethodDescriptor()
      };
      return aDescriptorList;
    } catch ( Throwable exception ) {
      handleException( exception );
      return null;
    }
  }
  
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // rowData is the only property described.
      PropertyDescriptor[] aDescriptorList = { rowDataPropertyDescriptor() };
      return aDescriptorList;
    } catch ( Throwable exception ) {
      handleException( exception );
      return null;
    }
  }
  
  public MethodDescriptor getRowDataMethodDescriptor() {
    MethodDescriptor aDescriptor = null;
    try {
      Method aMethod = null;
      try {
        java.lang.Class[] aParameterTypes = new java.lang.Class[0];
        aMethod = getBeanClass().getMethod( "getRowData",aParameterTypes );
      } catch ( Throwable exception ) {
        handleException( exception );
        aMethod = findMethod( getBeanClass(),"getRowData",0 );
      }
      try {
        ParameterDescriptor[] aParameterDescriptors = new ParameterDescriptor[0];
        aDescriptor = new MethodDescriptor( aMethod,aParameterDescriptors );
      } catch ( Throwable exception ) {
        handleException( exception );
        aDescriptor= new MethodDescriptor( aMethod );
      }
    } catch ( Throwable exception ) {
      handleException( exception );
    }
    return aDescriptor;
  }
  
  /**
   * The body is empty, so every failure routed here is discarded.
   */
  private void handleException( Throwable exception ) {
  }
  
  /**
   * Pairs getRowData and setRowData(Vector) as the read and write methods of rowData; if that
   * constructor throws, the two-argument form derives the accessors from the bean class by naming
   * convention.
   */
  public PropertyDescriptor rowDataPropertyDescriptor() {
    PropertyDescriptor aDescriptor = null;
    try {
      try {
        Method aGetMethod = null;
        try {
          java.lang.Class[] aGetMethodParameterTypes = new java.lang.Class[0];
          aGetMethod = getBeanClass().getMethod( "getRowData",aGetMethodParameterTypes );
        } catch ( Throwable exception ) {
          handleException( exception );
          aGetMethod = findMethod( getBeanClass(),"getRowData",0 );
        }
        Method aSetMethod = null;
        try {
          // The Vector class is cached in vectorClass, which the setRowData method descriptor also
          // uses.
          java.lang.Class[] aSetMethodParameterTypes = { vectorClass == null ? vectorClass = classForName( "java.util.Vector" ) : vectorClass
          };
          aSetMethod = getBeanClass().getMethod( "setRowData",aSetMethodParameterTypes );
        } catch ( Throwable exception ) {
          handleException( exception );
          aSetMethod = findMethod( getBeanClass(),"setRowData",1 );
        }
        aDescriptor = new PropertyDescriptor( "rowData",aGetMethod,aSetMethod );
      } catch ( Throwable exception ) {
        handleException( exception );
        aDescriptor = new PropertyDescriptor( "rowData",getBeanClass() );
      }
    } catch ( Throwable exception ) {
      handleException( exception );
    }
    return aDescriptor;
  }
  
  /**
   * Describes setRowData(Vector) with display name newData, following the same lookup and fallback
   * steps as the changeRow descriptor.
   */
  public MethodDescriptor setRowData_javautilVectorMethodDescriptor() {
    MethodDescriptor aDescriptor = null;
    try {
      Method aMethod = null;
      try {
        java.lang.Class[] aParameterTypes = { 
          vectorClass == null ? vectorClass = classForName( "java.util.Vector" ) : vectorClass
        };
        aMethod = getBeanClass().getMethod( "setRowData",aParameterTypes );
      } catch ( Throwable exception ) {
        handleException( exception );
        aMethod = findMethod( getBeanClass(),"setRowData",1 );
      }
      try {
        ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
        aParameterDescriptor1.setName( "arg1" );
        aParameterDescriptor1.setDisplayName( "newData" );
        ParameterDescriptor[] aParameterDescriptors = { 
          aParameterDescriptor1
        };
        aDescriptor = new MethodDescriptor( aMethod,aParameterDescriptors );
      } catch ( Throwable exception ) {
        handleException( exception );
        aDescriptor= new MethodDescriptor( aMethod );
      }
    } catch ( Throwable exception ) {
      handleException( exception );
    }
    return aDescriptor;
  }
}
