/*
 * Describes the TableRow class to JavaBeans introspection: one rowData property, three method
 * descriptors (changeRow, getRowData and setRowData), no event sets, and the superclass's BeanInfo
 * as additional info. Each descriptor builder first looks up the Method by its exact signature
 * through reflection. If that fails, it falls back to findMethod, which matches on name and
 * parameter count. Every failure goes to the empty handleException, so lookups degrade to simpler
 * descriptors or to null rather than throwing. Class objects are loaded by name on first use and
 * cached in static fields shared by every instance.
 */
package com.braletec.gtd.guiParts.table;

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
 * This BeanInfo class defines the behavior and appearance of the TableRow bean to GUI tools.
 */

public class TableRowBeanInfo extends SimpleBeanInfo {
    static Class unusedClass;
    /**
     * These start null; a null field makes the next lookup call Class.forName and store the
     * result, so later calls reuse the cached class.
     */
    static Class stringArrayClass;
    static Class tableRowClass;
    static Class vectorClass;

    /**
     * Builds the descriptor for changeRow(int, String[]), giving tools the display names
     * firstColumn and cellData for its two parameters.
     */
    public MethodDescriptor changeRow_int_javalangString__MethodDescriptor() {
        MethodDescriptor aDescriptor = null;
        try {
            Method aMethod = null;
            try {
                Class[] types = new Class[2];
                types[0] = int.class;
                Class c = stringArrayClass;
                if (c == null) {
                    try {
                        // The JVM's binary name for String[] loads the array class. A failure
                        // becomes NoClassDefFoundError, which the catch of Throwable below turns
                        // into the findMethod fallback.
                        c = Class.forName("[Ljava.lang.String;");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    stringArrayClass = c;
                }
                types[1] = c;
                Class[] aParameterTypes = types;
                aMethod = getBeanClass().getMethod("changeRow", aParameterTypes);
            } catch (Throwable exception) {
                handleException(exception);
                // Fallback: the first public changeRow taking two parameters, whatever their
                // types, or null if there is none.
                aMethod = findMethod(getBeanClass(), "changeRow", 2);
            }
            try {
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
                // The name is a positional label; the display name is the one tools show.
                aParameterDescriptor1.setName("arg1");
                aParameterDescriptor1.setDisplayName("firstColumn");
                ParameterDescriptor aParameterDescriptor2 = new ParameterDescriptor();
                aParameterDescriptor2.setName("arg2");
                aParameterDescriptor2.setDisplayName("cellData");
                ParameterDescriptor[] aParameterDescriptors = { aParameterDescriptor1, aParameterDescriptor2 };
                aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
            } catch (Throwable exception) {
                handleException(exception);
                // If the descriptor with parameter info cannot be built, one without it is used;
                // should that also throw, the outer catch leaves aDescriptor null.
                aDescriptor = new MethodDescriptor(aMethod);
            }
        } catch (Throwable exception) {
            handleException(exception);
        }

        return aDescriptor;
    }

    /**
     * Scans getMethods, public methods including inherited ones, and returns the first whose
     * parameter count and name both match. getMethods has no fixed order, so with two same-named
     * overloads of equal arity either may be returned. Any exception yields null.
     */
    public static Method findMethod(Class aClass, String methodName, int parameterCount) {
        try {
            Method[] methods = aClass.getMethods();
            for (int index = 0; index < methods.length; index++) {
                Method method = methods[index];

                if (method.getParameterTypes().length
                    != parameterCount || !method.getName().equals(methodName))
                    continue;
                return method;
            }
            return null;
        } catch (Throwable exception) {
            return null;
        }
    }

    public BeanInfo[] getAdditionalBeanInfo() {
        BeanInfo superBeanInfo = null;
        Class superClass;

        try {
            // TableRow declares no superclass, so this resolves to Object. If getBeanDescriptor
            // returned null, the call chain throws and the method returns null.
            superClass = this.getBeanDescriptor().getBeanClass().getSuperclass();
        } catch (Throwable exception) {
            return null;
        }
        try {
            superBeanInfo = Introspector.getBeanInfo(superClass);
        } catch (IntrospectionException exception) {
            superBeanInfo = null;
        }

        // The superclass info is wrapped in a one-element array; failed introspection gives null
        // instead.
        if (superBeanInfo != null) {
            BeanInfo[] ret = new BeanInfo[1];
            ret[0] = superBeanInfo;
            return ret;
        }

        return null;
    }

    /**
     * Loads TableRow by name on the first call and caches it in tableRowClass. A missing class
     * surfaces as NoClassDefFoundError.
     */
    public static Class getBeanClass() {
        Class c = tableRowClass;
        if (c == null) {
            try {
                c = Class.forName("com.braletec.gtd.guiParts.table.TableRow");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            tableRowClass = c;
        }
        return c;
    }

    /**
     * This literal must match the names used in getBeanClass and getBeanDescriptor if TableRow is
     * moved or renamed.
     */
    public static String getBeanClassName() {
        return "com.braletec.gtd.guiParts.table.TableRow";
    }

    /**
     * Repeats the lazy load of getBeanClass inline. Its empty catch makes any failure return a
     * null descriptor.
     */
    public BeanDescriptor getBeanDescriptor() {
        BeanDescriptor aDescriptor = null;
        try {
            Class c = tableRowClass;
            if (c == null) {
                try {
                    c = Class.forName("com.braletec.gtd.guiParts.table.TableRow");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                tableRowClass = c;
            }
            aDescriptor = new BeanDescriptor(c);
        } catch (Throwable e) {}

        return aDescriptor;
    }

    public EventSetDescriptor[] getEventSetDescriptors() {
        try {
            // An empty array, unlike null, tells the Introspector that TableRow has no event sets
            // instead of asking it to discover them.
            EventSetDescriptor[] aDescriptorList = {
            };
            return aDescriptorList;
        } catch (Throwable exception) {
            handleException(exception);
            return null;
        }
    }

    public MethodDescriptor[] getMethodDescriptors() {
        try {
            // Entries may be null when a descriptor builder swallowed a failure.
            MethodDescriptor[] aDescriptorList = { changeRow_int_javalangString__MethodDescriptor(), getRowDataMethodDescriptor(), setRowData_javautilVectorMethodDescriptor() };
            return aDescriptorList;
        } catch (Throwable exception) {
            handleException(exception);
            return null;
        }
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            PropertyDescriptor[] aDescriptorList = { rowDataPropertyDescriptor() };
            return aDescriptorList;
        } catch (Throwable exception) {
            handleException(exception);
            return null;
        }
    }

    public MethodDescriptor getRowDataMethodDescriptor() {
        MethodDescriptor aDescriptor = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = new Class[0];
                aMethod = getBeanClass().getMethod("getRowData", aParameterTypes);
            } catch (Throwable exception) {
                handleException(exception);
                aMethod = findMethod(getBeanClass(), "getRowData", 0);
            }
            try {
                ParameterDescriptor[] aParameterDescriptors = {};
                aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
            } catch (Throwable exception) {
                handleException(exception);
                aDescriptor = new MethodDescriptor(aMethod);
            }
        } catch (Throwable exception) {
            handleException(exception);
        }

        return aDescriptor;
    }

    /**
     * Discards every exception passed in; callers then continue with their fallback or return
     * null.
     */
    private void handleException(Throwable exception) {}

    /**
     * Pairs getRowData as reader with setRowData(Vector) as writer under the property name
     * rowData.
     */
    public PropertyDescriptor rowDataPropertyDescriptor() {
        PropertyDescriptor aDescriptor = null;
        try {
            try {
                Method aGetMethod = null;

                try {
                    Class[] aGetMethodParameterTypes = new Class[0];
                    aGetMethod = getBeanClass().getMethod("getRowData", aGetMethodParameterTypes);
                } catch (Throwable exception) {
                    handleException(exception);
                    aGetMethod = findMethod(getBeanClass(), "getRowData", 0);
                }

                Method aSetMethod = null;

                try {
                    Class[] types = new Class[1];
                    Class c = vectorClass;
                    if (c == null) {
                        try {
                            // Shares the vectorClass cache with
                            // setRowData_javautilVectorMethodDescriptor, so whichever runs first
                            // loads it.
                            c = Class.forName("java.util.Vector");
                        } catch (ClassNotFoundException e) {
                            throw new NoClassDefFoundError(e.getMessage());
                        }
                        vectorClass = c;
                    }
                    types[0] = c;
                    Class[] aSetMethodParameterTypes = types;
                    aSetMethod = getBeanClass().getMethod("setRowData", aSetMethodParameterTypes);
                } catch (Throwable exception) {
                    handleException(exception);
                    aSetMethod = findMethod(getBeanClass(), "setRowData", 1);
                }
                // The getter returns Vector and the setter takes Vector; the types must stay equal
                // or this constructor throws and the name-based fallback below is used.
                aDescriptor = new PropertyDescriptor("rowData", aGetMethod, aSetMethod);
            } catch (Throwable exception) {
                handleException(exception);
                // This constructor finds the accessors by naming convention. If it too throws
                // IntrospectionException, the outer catch returns null.
                aDescriptor = new PropertyDescriptor("rowData", getBeanClass());
            }
        } catch (Throwable exception) {
            handleException(exception);
        }
        return aDescriptor;
    }

    /**
     * Builds the descriptor for setRowData(Vector), showing its single parameter as newData.
     */
    public MethodDescriptor setRowData_javautilVectorMethodDescriptor() {
        MethodDescriptor aDescriptor = null;
        try {
            Method aMethod = null;
            try {
                Class[] types = new Class[1];
                Class c = vectorClass;
                if (c == null) {
                    try {
                        c = Class.forName("java.util.Vector");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    vectorClass = c;
                }
                types[0] = c;
                Class[] aParameterTypes = types;
                aMethod = getBeanClass().getMethod("setRowData", aParameterTypes);
            } catch (Throwable exception) {
                handleException(exception);
                aMethod = findMethod(getBeanClass(), "setRowData", 1);
            }
            try {
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
                aParameterDescriptor1.setName("arg1");
                aParameterDescriptor1.setDisplayName("newData");
                ParameterDescriptor[] aParameterDescriptors = { aParameterDescriptor1 };
                aDescriptor = new MethodDescriptor(aMethod, aParameterDescriptors);
            } catch (Throwable exception) {
                handleException(exception);
                aDescriptor = new MethodDescriptor(aMethod);
            }
        } catch (Throwable exception) {
            handleException(exception);
        }

        return aDescriptor;
    }
}
