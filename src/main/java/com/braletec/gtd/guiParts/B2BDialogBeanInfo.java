package com.braletec.gtd.guiParts;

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

/**
 * This is a beaninfo class.
*/
public class B2BDialogBeanInfo extends SimpleBeanInfo {
    static Class actionEventClass;
    static Class unusedClass;
    static Class beanClass;
    static Class stringArrayClass;
    static Class frameClass;
    static Class stringClass;

    /**
     * Loads a class by name, turning a missing class into a NoClassDefFoundError.
     */
    private static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

	public MethodDescriptor actionPerformed_javaawteventActionEventMethodDescriptor() {
        MethodDescriptor aDescriptor = null;
        try {
            Method aMethod = null;
            try {Class[] aParameterTypes =
                 new Class[] {actionEventClass != null ?actionEventClass :(actionEventClass=loadClass("java.awt.event.ActionEvent")) 
                 };
                // Exact-signature lookup first; if it fails, the fallback below takes the first
                // public method with that name and one parameter, so an overload with another
                // parameter type could be picked instead.
                aMethod = getBeanClass().getMethod("actionPerformed", aParameterTypes);
            }
            catch (Throwable exception) {
                handleException(exception);
                // findMethod returns null when nothing matches, and a MethodDescriptor built on a
                // null method throws, which the outer catch swallows, leaving this method to
                // return null.
                aMethod = findMethod( getBeanClass(), "actionPerformed", 1);
            }
            try {
                // The internal name "arg1" stays positional, while the display name is what
                // builder tools show for the parameter.
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor(); aParameterDescriptor1.setName("arg1"); aParameterDescriptor1.setDisplayName("e"); ;
                aDescriptor = new MethodDescriptor(aMethod, new ParameterDescriptor[] { aParameterDescriptor1 });
            }
            catch (Throwable exception) {
                handleException(exception);
                // Fallback keeps the method but drops parameter names when the named descriptor
                // cannot be built.
                aDescriptor = new MethodDescriptor(aMethod);
            }
        }
        catch (Throwable exception) {
            handleException(exception);
        }
        // Null only when no descriptor could be built at all; callers put this value straight into
        // the method list.
        return aDescriptor;
    }

    /**
     * Gets the <code>PropertyDescriptor</code> for the defaultCloseOperation property.
     */
	public PropertyDescriptor defaultCloseOperationPropertyDescriptor() {
        PropertyDescriptor aDescriptor = null;
        try {
            try {
                Method aGetMethod = null;
                try {Class[] aGetMethodParameterTypes =
                                     new Class[] {};
                    aGetMethod = getBeanClass().getMethod("getDefaultCloseOperation", aGetMethodParameterTypes);
                }
                catch (Throwable exception) {
                    handleException(exception);
                    aGetMethod = findMethod( getBeanClass(), "getDefaultCloseOperation", 0);
                }
                Method aSetMethod = null;
                try {Class[] aSetMethodParameterTypes =
                                     new Class[] {int.class};
                    aSetMethod = getBeanClass().getMethod("setDefaultCloseOperation", aSetMethodParameterTypes);
                }
                catch (Throwable exception) {
                    handleException(exception);
                    aSetMethod = findMethod( getBeanClass(), "setDefaultCloseOperation", 1);
                }

                // Either accessor may be null here after a failed lookup; if the pair does not
                // form a valid property, the catch below falls back to name-based introspection.
                aDescriptor = new PropertyDescriptor("defaultCloseOperation", aGetMethod, aSetMethod);
            }
            catch (Throwable exception) {
                handleException(exception);
                // This form derives getDefaultCloseOperation and setDefaultCloseOperation from the
                // property name and throws if they are not found, leaving aDescriptor null.
                aDescriptor = new PropertyDescriptor("defaultCloseOperation", getBeanClass());
            }
            // With aDescriptor null, these calls throw a NullPointerException, the outer catch
            // swallows it, and null is returned.
            aDescriptor.setShortDescription("Do nothing, hide or dispose on close");
            // The "preferred" attribute marks the property for display in a tool's basic view.
            aDescriptor.setValue("preferred", new Boolean(true));
        }
        catch (Throwable exception) {
            handleException(exception);
        }
        return aDescriptor;
    }

    /**
     * Returns a Method object found in aClass by searching
     * all public methods of aClass for a name and number of arguments.
     */
    public static Method findMethod( Class aClass, String methodName, int argCount) {
        try {Method methodList[];
            methodList = aClass.getMethods();
            for ( int i = 0; i < methodList.length; i++  ) {

                Method method = methodList[i];
                // Matches on name and parameter count only, so among overloads the order of
                // getMethods(), which is unspecified, decides which one is returned.
                if (method.getParameterTypes().length == argCount && method.getName().equals( methodName ) ) {
                    return method;
                }
            }
        }
        catch (Throwable exception) {
            // Any failure, including a null aClass, yields null rather than an exception.
            return null;
        }
        return null;
    }

    @Override
	public BeanInfo[] getAdditionalBeanInfo() {
        Class superClass = null;
        BeanInfo superBeanInfo = null;
        try {
            // Null from getBeanDescriptor, or a class with no superclass, lands in the catch below
            // or makes getBeanInfo fail, giving no additional info.
            superClass = getBeanDescriptor().getBeanClass().getSuperclass();
        }
        catch (Throwable exception) {
            return null;
        }
        try {
            // Adds the superclass's introspected info, so inherited properties and events show up
            // next to the ones listed here.
            superBeanInfo = Introspector.getBeanInfo(superClass);
        }
        catch (IntrospectionException ex) {
            // no additional bean info from the superclass
        }
        if (superBeanInfo != null) {
            BeanInfo[] ret = { superBeanInfo };
            return ret;
        }
        else 
            return null;
    }

    /**
     * Returns the beans class.
     */
    public static Class getBeanClass() {
        Class cls;
        // Lazy, unsynchronized caching: concurrent first calls may each load the class, but they
        // all store the same Class object.
        if ((cls = beanClass) == null) {
            try {
                cls = Class.forName("com.braletec.gtd.guiParts.B2BDialog");
            }
            catch (ClassNotFoundException e) {
                // A missing bean class is turned into an Error because the descriptors here cannot
                // be built without it.
                throw new NoClassDefFoundError(e.getMessage());
            }
            beanClass = cls;
        }
        return cls;
    }
    public static String getBeanClassName() { return "com.braletec.gtd.guiParts.B2BDialog";}

    /**
     * Gets the bean's <code>BeanDescriptor</code>s.
     *
     * @return BeanDescriptor describing the editable
     * properties of this bean.  May return null if the
     * information should be obtained by automatic analysis.
     */
    @Override
	public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor aDescriptor = null;
        try {Class cls;
            // Same lazy load as getBeanClass, but any failure here, including the
            // NoClassDefFoundError, is swallowed and null is returned.
            if ((cls = beanClass) == null) {
                try {
                    cls = Class.forName("com.braletec.gtd.guiParts.B2BDialog");
                }
                catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                beanClass = cls;
            }
            aDescriptor = new BeanDescriptor(cls);
        } catch (Throwable ex) {
        }
        return aDescriptor;
    }

    /**
     * Gets the bean's <code>EventSetDescriptor</code>s.
     *
     * @return EventSetDescriptor[] An array of EventSetDescriptors describing
     * the kinds of events fired by this bean.  May return null if the 
     * information should be obtained by automatic analysis.
     */
    @Override
	public EventSetDescriptor[] getEventSetDescriptors() {
        try {
            // An empty array, as opposed to null, tells the Introspector that the bean fires no
            // events, so event sets are not discovered automatically.
            EventSetDescriptor[] aDescriptorList = {
                    };
            return aDescriptorList;
        }
        catch (Throwable exception) {
            handleException(exception);
            return null;
        }
    }

    /**
     * Gets the bean's <code>MethodDescriptor</code>s.
     *
     * @return MethodDescriptor[] An array of MethodDescriptors describing
     * the methods implemented by this bean.  May return null if the 
     * information should be obtained by automatic analysis.
     */
    @Override
	public MethodDescriptor[] getMethodDescriptors() {
        try {
            // Entries can be null when a single lookup failed, since each helper swallows its own
            // errors.
            MethodDescriptor[] aDescriptorList = {
                    actionPerformed_javaawteventActionEventMethodDescriptor(), 
                    main_javalangString__MethodDescriptor(), 
                    showDialog_javaawtFrame_int_javalangString_intMethodDescriptor(), 
                    };
            return aDescriptorList;
        }
        catch (Throwable exception) {
            handleException(exception);
            return null;
        }
    }

    /**
     * Gets the bean's <code>PropertyDescriptor</code>s.
     *
     * @return PropertyDescriptor[] An array of PropertyDescriptors describing the editable 
     * properties supported by this bean.  May return null if the 
     * information should be obtained by automatic analysis.
     * <p>
     * If a property is indexed, then its entry in the result array will
     * belong to the IndexedPropertyDescriptor subclass of PropertyDescriptor.
     * A client of getPropertyDescriptors can use "instanceof" to check
     * if a given PropertyDescriptor is an IndexedPropertyDescriptor. 
     */
    @Override
	public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Lists only these two properties; any other getter or setter on the bean is left out
            // because a non-null array replaces automatic discovery.
            PropertyDescriptor[] aDescriptorList = {
                defaultCloseOperationPropertyDescriptor(), 
                returnCodePropertyDescriptor(), 
                };
            return aDescriptorList;
        }
        catch (Throwable exception) {
            handleException(exception);
            return null;
        }
    }

    private void handleException(Throwable exception) {
    }

    /**
     * This method returns a MethodDescriptor object for the main(args[]) method contained in
     * the Beans class.
     * @return A MethodDescriptor for the Beans class main(args[]) method,
     * or <code>null</code> if none could be found.
     */
    public MethodDescriptor main_javalangString__MethodDescriptor() {
        MethodDescriptor aDescriptor = null;
        try {
            Method aMethod = null;
            try {Class[] aParameterTypes =
                 new Class[] {stringArrayClass != null ?stringArrayClass :(stringArrayClass=loadClass("[Ljava.lang.String;")) 
                 };
                aMethod = getBeanClass().getMethod("main", aParameterTypes);
            }
            catch (Throwable exception) {
                handleException(exception);
                // Fallback accepts any public one-argument method named main, whatever its
                // parameter type.
                aMethod = findMethod( getBeanClass(), "main", 1);
            }
            try {
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor(); aParameterDescriptor1.setName("arg1"); aParameterDescriptor1.setDisplayName("args"); ;
                aDescriptor = new MethodDescriptor(aMethod, new ParameterDescriptor[] { aParameterDescriptor1 });
            }
            catch (Throwable exception) {
                handleException(exception);
                aDescriptor = new MethodDescriptor(aMethod);
            }
        }
        catch (Throwable exception) {
            handleException(exception);
        }
        return aDescriptor;
    }

    public PropertyDescriptor returnCodePropertyDescriptor() {
        PropertyDescriptor aDescriptor = null;
        try {
            try {
                Method aGetMethod = null;
                try {Class[] aGetMethodParameterTypes =
                                     new Class[] {};
                    aGetMethod = getBeanClass().getMethod("getReturnCode", aGetMethodParameterTypes);
                }
                catch (Throwable exception) {
                    handleException(exception);
                    aGetMethod = findMethod( getBeanClass(), "getReturnCode", 0);
                }
                Method aSetMethod = null;
                try {Class[] aSetMethodParameterTypes =
                                     new Class[] {int.class};
                    aSetMethod = getBeanClass().getMethod("setReturnCode", aSetMethodParameterTypes);
                }
                catch (Throwable exception) {
                    handleException(exception);
                    aSetMethod = findMethod( getBeanClass(), "setReturnCode", 1);
                }

                // Unlike defaultCloseOperation, this property gets no short description and no
                // "preferred" flag.
                aDescriptor = new PropertyDescriptor("returnCode", aGetMethod, aSetMethod);
            }
            catch (Throwable exception) {
                handleException(exception);
                // Throws if getReturnCode or setReturnCode does not exist; the outer catch then
                // leaves the result null.
                aDescriptor = new PropertyDescriptor("returnCode", getBeanClass());
            }
        }
        catch (Throwable exception) {
            handleException(exception);
        }
        return aDescriptor;
    }

    /**
     * This method returns a MethodDescriptor object for the showDialog(java.awt.Frame, int, java.lang.String, int) method contained in
     * the Beans class.
     * @return A MethodDescriptor for the Beans class showDialog(java.awt.Frame, int, java.lang.String, int) method,
     * or <code>null</code> if none could be found.
     */
    public MethodDescriptor showDialog_javaawtFrame_int_javalangString_intMethodDescriptor() {
        MethodDescriptor aDescriptor = null;
        try {
            Method aMethod = null;
            try {Class[] aParameterTypes =
                 new Class[] {frameClass != null ?frameClass :(frameClass=loadClass("java.awt.Frame")) 
                 ,int.class,
                 stringClass != null ?stringClass :(stringClass=loadClass("java.lang.String")) 
                 ,int.class
                 };
                aMethod = getBeanClass().getMethod("showDialog", aParameterTypes);
            }
            catch (Throwable exception) {
                handleException(exception);
                // Any public four-argument showDialog qualifies here, so with overloads the chosen
                // one depends on getMethods() order.
                aMethod = findMethod( getBeanClass(), "showDialog", 4);
            }
            try {
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor(); aParameterDescriptor1.setName("arg1"); aParameterDescriptor1.setDisplayName("owner"); ;
                ParameterDescriptor aParameterDescriptor2 = new ParameterDescriptor(); aParameterDescriptor2.setName("arg2"); aParameterDescriptor2.setDisplayName("dialogType"); ;
                ParameterDescriptor aParameterDescriptor3 = new ParameterDescriptor(); aParameterDescriptor3.setName("arg3"); aParameterDescriptor3.setDisplayName("bodyText"); ;
                ParameterDescriptor aParameterDescriptor4 = new ParameterDescriptor(); aParameterDescriptor4.setName("arg4"); aParameterDescriptor4.setDisplayName("buttonType"); ;
                // Display names follow parameter position: owner, dialogType, bodyText,
                // buttonType.
                aDescriptor = new MethodDescriptor(aMethod, new ParameterDescriptor[] { aParameterDescriptor1, aParameterDescriptor2, aParameterDescriptor3, aParameterDescriptor4 });
            }
            catch (Throwable exception) {
                handleException(exception);
                aDescriptor = new MethodDescriptor(aMethod);
            }
        }
        catch (Throwable exception) {
            handleException(exception);
        }
        return aDescriptor;
    }
}
