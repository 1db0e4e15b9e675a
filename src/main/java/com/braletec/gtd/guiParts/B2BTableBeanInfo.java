/*
 * Supplies JavaBeans introspection metadata for the bean class named by getBeanClassName. With it,
 * the Introspector and builder tools get a fixed set of five properties, one action event set and
 * a list of methods instead of automatic analysis. The getPropertyDescriptors,
 * getEventSetDescriptors and getMethodDescriptors methods each build their array from one factory
 * method per member. Each factory resolves a reflective Method by exact signature, falls back to
 * findMethod by name and parameter count, then wraps the result in a descriptor carrying display
 * names. Failures are routed to an empty handleException, so a member that cannot be resolved
 * usually becomes a null entry rather than an exception. Listener, event and bean Class objects
 * are loaded lazily through Class.forName and cached in static fields shared by every instance.
 */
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
 * BeanInfo for B2BTable.
 * 
 */
public class B2BTableBeanInfo extends SimpleBeanInfo {
    /**
     * Lazily loaded Class objects. Each is filled by Class.forName the first time a factory needs
     * that type, then reused by later factories, so a null field only means the type has not been
     * loaded yet. Racing writers can only store the same Class, so the unsynchronized writes leave
     * a consistent value.
     */
    static Class actionEventClass;
    static Class actionListenerClass;
    static Class keyListenerClass;
    static Class adjustmentEventClass;
    static Class unusedClass4;
    /**
     * Holds the bean class once loaded; shared by getBeanClass and getBeanDescriptor, which both
     * read and fill it.
     */
    static Class beanClassCache;
    static Class scrollPaneClass;
    static Class keyEventClass;
    static Class unusedClass8;
    static Class stringClass;

    //----------------------------
    // Methods
    //----------------------------
    /**
     * Constructor for B2BTableBeanInfo.
     * 
     */
    public B2BTableBeanInfo() {
    }

    /**
     * Attributes of the "action" event set.
     * 
     */
    public MethodDescriptor actionactionPerformed_javaawteventActionEventMethodEventDescriptor() {
        // Starts null and is returned as is when every step below fails, because handleException
        // records nothing.
        MethodDescriptor mevtd = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = new Class[1];
                // Reuses the cached ActionEvent class when present; otherwise loads it and stores
                // it back for later factories. A ClassNotFoundException becomes
                // NoClassDefFoundError, which the surrounding catch of Throwable still intercepts.
                Class cls = actionEventClass;
                if (cls == null)
                    try {
                        cls = Class.forName("java.awt.event.ActionEvent");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                actionEventClass = cls;
                aParameterTypes[0] = cls;
                cls = actionListenerClass;
                if (cls == null)
                    try {
                        cls = Class.forName("java.awt.event.ActionListener");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                actionListenerClass = cls;
                // Looks up actionPerformed on the ActionListener interface, not on the bean,
                // because actionEventSetDescriptor uses this descriptor as the listener method of
                // the action event set.
                aMethod = cls.getMethod("actionPerformed", aParameterTypes);
            } catch (Throwable exception) {
                handleException(exception);
                // If the exact lookup fails, the listener type is loaded the same way and searched
                // by name and one parameter only, so an overload with another parameter type could
                // be picked.
                Class cls = actionListenerClass;
                if (cls == null)
                    try {
                        cls = Class.forName("java.awt.event.ActionListener");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                actionListenerClass = cls;
                aMethod = findMethod(cls, "actionPerformed", 1);
            }
            try {
                // The programmatic name arg1 is positional, while the display name e is the
                // human-facing label. If building this parameter-aware descriptor throws, the
                // plain MethodDescriptor without parameter metadata is tried next.
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
                aParameterDescriptor1.setName("arg1");
                aParameterDescriptor1.setDisplayName("e");
                ParameterDescriptor aParameterDescriptorList[] = { aParameterDescriptor1 };
                mevtd = new MethodDescriptor(aMethod, aParameterDescriptorList);
            } catch (Throwable exception) {
                handleException(exception);
                // Both constructors dereference aMethod, so a null from findMethod makes this
                // fallback throw as well; control then reaches the outer catch and the method
                // returns null.
                mevtd = new MethodDescriptor(aMethod);
            }
        } catch (Throwable exception) {
            handleException(exception);
        }
        return mevtd;
    }

    /**
     * Describes actionCommand without resolving any bean method: both accessors are passed as
     * null. Only if that constructor throws does the fallback introspect the bean class by
     * property name.
     */
    public PropertyDescriptor actionCommandPropertyDescriptor() {
        PropertyDescriptor pd2 = null;
        try {
            try {
                Method aGetMethod = null;
                Method aSetMethod = null;
                pd2 = new PropertyDescriptor("actionCommand", aGetMethod, aSetMethod);
            } catch (Throwable exception) {
                handleException(exception);
                // The class-based constructor derives accessor names from the property name and
                // looks them up on the bean class, throwing IntrospectionException when it cannot
                // find them; that exception reaches the outer catch.
                pd2 = new PropertyDescriptor("actionCommand", getBeanClass());
            }
            // Marks the property as bound, so tools expect a PropertyChangeEvent when it changes.
            // If pd2 is still null here, the NullPointerException is absorbed by the outer catch
            // and null is returned.
            pd2.setBound(true);
            // Stores false under the attribute key ivjDesignTimeProperty, readable through
            // getValue; the same key and value are also set for B2BTableModel and selectionMode.
            pd2.setValue("ivjDesignTimeProperty", new Boolean(false));
        } catch (Throwable exception) {
            handleException(exception);
        }
        return pd2;
    }

    /**
     * Builds the only event set this BeanInfo reports, named action, from the listener-side
     * actionPerformed descriptor plus the bean's addActionListener and removeActionListener.
     */
    public EventSetDescriptor actionEventSetDescriptor() {
        EventSetDescriptor esd3 = null;
        try {
            try {
                // The listener method descriptor comes from the factory above, which returns null
                // rather than throwing when it cannot resolve actionPerformed.
                MethodDescriptor mds[] = { actionactionPerformed_javaawteventActionEventMethodEventDescriptor() };
                Method aAddMethod = null;
                try {
                    Class[] aAddMethodParameterTypes = new Class[1];
                    Class cls = actionListenerClass;
                    if (cls == null)
                        try {
                            cls = Class.forName("java.awt.event.ActionListener");
                        } catch (ClassNotFoundException e) {
                            throw new NoClassDefFoundError(e.getMessage());
                        }
                    actionListenerClass = cls;
                    aAddMethodParameterTypes[0] = cls;
                    // Exact lookup of addActionListener(ActionListener) on the bean class; on
                    // failure the fallback accepts any public one-argument method with that name.
                    aAddMethod = getBeanClass().getMethod("addActionListener", aAddMethodParameterTypes);
                } catch (Throwable exception) {
                    handleException(exception);
                    aAddMethod = findMethod(getBeanClass(), "addActionListener", 1);
                }
                Method aRemoveMethod = null;
                try {
                    Class[] aRemoveMethodParameterTypes = new Class[1];
                    Class cls = actionListenerClass;
                    if (cls == null)
                        try {
                            cls = Class.forName("java.awt.event.ActionListener");
                        } catch (ClassNotFoundException e) {
                            throw new NoClassDefFoundError(e.getMessage());
                        }
                    actionListenerClass = cls;
                    aRemoveMethodParameterTypes[0] = cls;
                    // Same two-step lookup for the remove method, reusing the listener type cached
                    // by the add lookup when that lookup got far enough to store it.
                    aRemoveMethod = getBeanClass().getMethod("removeActionListener", aRemoveMethodParameterTypes);
                } catch (Throwable exception) {
                    handleException(exception);
                    aRemoveMethod = findMethod(getBeanClass(), "removeActionListener", 1);
                }
                // The listener type is read from the cache again, and loaded if both lookups above
                // failed before storing it, because the event set constructor needs it even when
                // the methods were found by name.
                Class cls = actionListenerClass;
                if (cls == null)
                    try {
                        cls = Class.forName("java.awt.event.ActionListener");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                actionListenerClass = cls;
                // Constructor taking resolved Method objects. If it throws for any reason, the
                // catch below rebuilds the event set purely from method names.
                esd3 = new EventSetDescriptor("action", cls, mds, aAddMethod, aRemoveMethod);
            } catch (Throwable exception) {
                handleException(exception);
                Class beanClass = getBeanClass();
                Class cls = actionListenerClass;
                if (cls == null)
                    try {
                        cls = Class.forName("java.awt.event.ActionListener");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                actionListenerClass = cls;
                // Name-based fallback: this constructor itself finds actionPerformed on the
                // listener type and the add and remove methods on the bean class, throwing
                // IntrospectionException if one is missing. The outer catch then turns that into a
                // null result.
                esd3 = new EventSetDescriptor(beanClass, "action", cls, new String[] {
                    "actionPerformed" }, "addActionListener", "removeActionListener");
            }
        } catch (Throwable exception) {
            handleException(exception);
        }
        return esd3;
    }

    /**
     * Unlike the listener-side descriptor above, this factory resolves
     * actionPerformed(ActionEvent) on the bean class itself and labels its parameter ae.
     */
    public MethodDescriptor actionPerformed_javaawteventActionEventMethodDescriptor() {
        MethodDescriptor mds4 = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = new Class[1];
                Class cls = actionEventClass;
                if (cls == null)
                    try {
                        cls = Class.forName("java.awt.event.ActionEvent");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                actionEventClass = cls;
                aParameterTypes[0] = cls;
                // Requires a public actionPerformed with exactly an ActionEvent parameter on the
                // bean; any other signature is only found by the arity fallback.
                aMethod = getBeanClass().getMethod("actionPerformed", aParameterTypes);
            } catch (Throwable exception) {
                handleException(exception);
                aMethod = findMethod(getBeanClass(), "actionPerformed", 1);
            }
            try {
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
                aParameterDescriptor1.setName("arg1");
                aParameterDescriptor1.setDisplayName("ae");
                ParameterDescriptor aParameterDescriptorList[] = { aParameterDescriptor1 };
                mds4 = new MethodDescriptor(aMethod, aParameterDescriptorList);
            } catch (Throwable exception) {
                handleException(exception);
                mds4 = new MethodDescriptor(aMethod);
            }
        } catch (Throwable exception) {
            handleException(exception);
        }
        return mds4;
    }

    /**
     * Describes addActionListener as an ordinary public method, independent of its role in the
     * action event set.
     */
    public MethodDescriptor addActionListener_javaawteventActionListenerMethodDescriptor() {
        MethodDescriptor mds5 = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = new Class[1];
                // Shares actionListenerClass with the action event set and removeActionListener
                // factories; whichever runs first loads it.
                Class cls = actionListenerClass;
                if (cls == null)
                    try {
                        cls = Class.forName("java.awt.event.ActionListener");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                actionListenerClass = cls;
                aParameterTypes[0] = cls;
                aMethod = getBeanClass().getMethod("addActionListener", aParameterTypes);
            } catch (Throwable exception) {
                handleException(exception);
                aMethod = findMethod(getBeanClass(), "addActionListener", 1);
            }
            try {
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
                aParameterDescriptor1.setName("arg1");
                aParameterDescriptor1.setDisplayName("l");
                ParameterDescriptor aParameterDescriptorList[] = { aParameterDescriptor1 };
                mds5 = new MethodDescriptor(aMethod, aParameterDescriptorList);
            } catch (Throwable exception) {
                handleException(exception);
                mds5 = new MethodDescriptor(aMethod);
            }
        } catch (Throwable exception) {
            handleException(exception);
        }
        return mds5;
    }

    /**
     * Loads KeyListener into keyListenerClass, which the removeKeyListener factory reuses.
     */
    public MethodDescriptor addKeyListener_javaawteventKeyListenerMethodDescriptor() {
        MethodDescriptor mds6 = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = new Class[1];
                Class cls = keyListenerClass;
                if (cls == null)
                    try {
                        cls = Class.forName("java.awt.event.KeyListener");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                keyListenerClass = cls;
                aParameterTypes[0] = cls;
                aMethod = getBeanClass().getMethod("addKeyListener", aParameterTypes);
            } catch (Throwable exception) {
                handleException(exception);
                aMethod = findMethod(getBeanClass(), "addKeyListener", 1);
            }
            try {
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
                aParameterDescriptor1.setName("arg1");
                aParameterDescriptor1.setDisplayName("l");
                ParameterDescriptor aParameterDescriptorList[] = { aParameterDescriptor1 };
                mds6 = new MethodDescriptor(aMethod, aParameterDescriptorList);
            } catch (Throwable exception) {
                handleException(exception);
                mds6 = new MethodDescriptor(aMethod);
            }
        } catch (Throwable exception) {
            handleException(exception);
        }
        return mds6;
    }

    /**
     * Resolves adjustmentValueChanged(AdjustmentEvent) on the bean class; adjustmentEventClass is
     * filled only by this factory.
     */
    public MethodDescriptor adjustmentValueChanged_javaawteventAdjustmentEventMethodDescriptor() {
        MethodDescriptor mds7 = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = new Class[1];
                Class cls = adjustmentEventClass;
                if (cls == null)
                    try {
                        cls = Class.forName("java.awt.event.AdjustmentEvent");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                adjustmentEventClass = cls;
                aParameterTypes[0] = cls;
                aMethod = getBeanClass().getMethod("adjustmentValueChanged", aParameterTypes);
            } catch (Throwable exception) {
                handleException(exception);
                aMethod = findMethod(getBeanClass(), "adjustmentValueChanged", 1);
            }
            try {
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
                aParameterDescriptor1.setName("arg1");
                // Parameter shown as evt; the same label is used by the three key event factories.
                aParameterDescriptor1.setDisplayName("evt");
                ParameterDescriptor aParameterDescriptorList[] = { aParameterDescriptor1 };
                mds7 = new MethodDescriptor(aMethod, aParameterDescriptorList);
            } catch (Throwable exception) {
                handleException(exception);
                mds7 = new MethodDescriptor(aMethod);
            }
        } catch (Throwable exception) {
            handleException(exception);
        }
        return mds7;
    }

    /**
     * Resolves a no-argument getter and an int setter, then builds a read-write property
     * descriptor from them.
     */
    public PropertyDescriptor autoResizeModePropertyDescriptor() {
        PropertyDescriptor pd8 = null;
        try {
            try {
                Method aGetMethod = null;
                try {
                    Class[] aGetMethodParameterTypes = new Class[0];
                    aGetMethod = getBeanClass().getMethod("getAutoResizeMode", aGetMethodParameterTypes);
                } catch (Throwable exception) {
                    handleException(exception);
                    aGetMethod = findMethod(getBeanClass(), "getAutoResizeMode", 0);
                }
                Method aSetMethod = null;
                try {
                    Class[] aSetMethodParameterTypes = new Class[1];
                    // Integer.TYPE is the primitive int, so the exact lookup matches
                    // setAutoResizeMode(int) only; a setter taking Integer would be reached only
                    // through the arity fallback.
                    aSetMethodParameterTypes[0] = Integer.TYPE;
                    aSetMethod = getBeanClass().getMethod("setAutoResizeMode", aSetMethodParameterTypes);
                } catch (Throwable exception) {
                    handleException(exception);
                    aSetMethod = findMethod(getBeanClass(), "setAutoResizeMode", 1);
                }
                pd8 = new PropertyDescriptor("autoResizeMode", aGetMethod, aSetMethod);
            } catch (Throwable exception) {
                handleException(exception);
                // Reached only when the Method-based constructor throws; the class-based
                // constructor searches the bean for accessors by the property name instead.
                pd8 = new PropertyDescriptor("autoResizeMode", getBeanClass());
            }
            // Bound and given a short description whichever constructor succeeded; a null pd8 at
            // this point sends control to the outer catch.
            pd8.setBound(true);
            pd8.setShortDescription("Mode determines how columns resize for table changes");
        } catch (Throwable exception) {
            handleException(exception);
        }
        return pd8;
    }

    /**
     * Zero-argument method: the lookup passes an empty type array, and the descriptor gets an
     * empty parameter list rather than none.
     */
    public MethodDescriptor clearTableMethodDescriptor() {
        MethodDescriptor mds9 = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = new Class[0];
                aMethod = getBeanClass().getMethod("clearTable", aParameterTypes);
            } catch (Throwable exception) {
                handleException(exception);
                aMethod = findMethod(getBeanClass(), "clearTable", 0);
            }
            try {
                ParameterDescriptor aParameterDescriptors[] = new ParameterDescriptor[0];
                mds9 = new MethodDescriptor(aMethod, aParameterDescriptors);
            } catch (Throwable exception) {
                handleException(exception);
                mds9 = new MethodDescriptor(aMethod);
            }
        } catch (Throwable exception) {
            handleException(exception);
        }
        return mds9;
    }

    /**
     * Resolves drawCellImage(int, int) on the bean class; the fallback matches any public
     * drawCellImage with a parameter count of 2.
     */
    public MethodDescriptor drawCellImage_int_intMethodDescriptor() {
        MethodDescriptor mds10 = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = new Class[2];
                aParameterTypes[0] = Integer.TYPE;
                aParameterTypes[1] = Integer.TYPE;
                aMethod = getBeanClass().getMethod("drawCellImage", aParameterTypes);
            } catch (Throwable exception) {
                handleException(exception);
                aMethod = findMethod(getBeanClass(), "drawCellImage", 2);
            }
            try {
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
                aParameterDescriptor1.setName("arg1");
                // Parameter descriptors are positional: arg1, labelled rowNo, describes the first
                // int and arg2, labelled columnNo, the second, in the order of aParameterTypes.
                aParameterDescriptor1.setDisplayName("rowNo");
                ParameterDescriptor aParameterDescriptor2 = new ParameterDescriptor();
                aParameterDescriptor2.setName("arg2");
                aParameterDescriptor2.setDisplayName("columnNo");
                ParameterDescriptor aParameterDescriptorList[] = { aParameterDescriptor1, aParameterDescriptor2 };
                mds10 = new MethodDescriptor(aMethod, aParameterDescriptorList);
            } catch (Throwable exception) {
                handleException(exception);
                mds10 = new MethodDescriptor(aMethod);
            }
        } catch (Throwable exception) {
            handleException(exception);
        }
        return mds10;
    }

    /**
     * Describes the no-argument editCellLeft and labels it with its call signature.
     */
    public MethodDescriptor editCellLeftMethodDescriptor() {
        MethodDescriptor mds1 = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = new Class[0];
                aMethod = getBeanClass().getMethod("editCellLeft", aParameterTypes);
            } catch (Throwable exception) {
                handleException(exception);
                aMethod = findMethod(getBeanClass(), "editCellLeft", 0);
            }
            try {
                ParameterDescriptor aParameterDescriptors[] = new ParameterDescriptor[0];
                mds1 = new MethodDescriptor(aMethod, aParameterDescriptors);
            } catch (Throwable exception) {
                handleException(exception);
                mds1 = new MethodDescriptor(aMethod);
            }
            // Display name and short description are set after construction, so they apply to
            // either constructor's result; if mds1 is null here, the NullPointerException is
            // absorbed by the outer catch and null is returned.
            mds1.setDisplayName("editCellLeft()");
            mds1.setShortDescription("editCellLeft()");
        } catch (Throwable exception) {
            handleException(exception);
        }
        return mds1;
    }

    /**
     * Same shape as editCellLeft: no parameters, with the signature text used as display name and
     * short description.
     */
    public MethodDescriptor editCellRightMethodDescriptor() {
        MethodDescriptor mds2 = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = new Class[0];
                aMethod = getBeanClass().getMethod("editCellRight", aParameterTypes);
            } catch (Throwable exception) {
                handleException(exception);
                aMethod = findMethod(getBeanClass(), "editCellRight", 0);
            }
            try {
                ParameterDescriptor aParameterDescriptors[] = new ParameterDescriptor[0];
                mds2 = new MethodDescriptor(aMethod, aParameterDescriptors);
            } catch (Throwable exception) {
                handleException(exception);
                mds2 = new MethodDescriptor(aMethod);
            }
            mds2.setDisplayName("editCellRight()");
            mds2.setShortDescription("editCellRight()");
        } catch (Throwable exception) {
            handleException(exception);
        }
        return mds2;
    }

    /**
     * Same shape again for editNextRow; the labels are set after whichever constructor succeeded.
     */
    public MethodDescriptor editNextRowMethodDescriptor() {
        MethodDescriptor mds3 = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = new Class[0];
                aMethod = getBeanClass().getMethod("editNextRow", aParameterTypes);
            } catch (Throwable exception) {
                handleException(exception);
                aMethod = findMethod(getBeanClass(), "editNextRow", 0);
            }
            try {
                ParameterDescriptor aParameterDescriptors[] = new ParameterDescriptor[0];
                mds3 = new MethodDescriptor(aMethod, aParameterDescriptors);
            } catch (Throwable exception) {
                handleException(exception);
                mds3 = new MethodDescriptor(aMethod);
            }
            mds3.setDisplayName("editNextRow()");
            mds3.setShortDescription("editNextRow()");
        } catch (Throwable exception) {
            handleException(exception);
        }
        return mds3;
    }

    /**
     * Finds the first public method of the class with the given name and
     * number of parameters.
     * 
     * @return the matching method, or null if none is found.
     */
    public static Method findMethod(
        Class aClass,
        String methodName,
        int numParams) {

        // getMethods returns public members, including inherited ones, in no defined order. When
        // several overloads share the name and parameter count, which one is returned is therefore
        // not fixed.
        try {
            Method methodList[] = aClass.getMethods();
            for (int i = 0; i < methodList.length; i++) {
                Method m = methodList[i];
                // Make sure the number of parms and name is the same
                if (m.getParameterTypes().length == numParams &&
                    m.getName().equals(methodName)) {
                    return m;
                }
            }
        } catch (Throwable ivjExc) {
        }
        // Reached when nothing matches, or when getMethods throws, for instance on a null class.
        // Callers hand this null to descriptor constructors, which then throw into their own
        // catches.
        return null;
    }

    /**
     * Read-only property: only getB2BTableModel is resolved and the write method stays null, so
     * tools see a getter and no setter.
     */
    public PropertyDescriptor B2BTableModelPropertyDescriptor() {
        PropertyDescriptor pd11 = null;
        try {
            try {
                Method aGetMethod = null;
                try {
                    Class[] aGetMethodParameterTypes = new Class[0];
                    aGetMethod = getBeanClass().getMethod("getB2BTableModel", aGetMethodParameterTypes);
                } catch (Throwable exception) {
                    handleException(exception);
                    aGetMethod = findMethod(getBeanClass(), "getB2BTableModel", 0);
                }
                Method aSetMethod = null;
                pd11 = new PropertyDescriptor("B2BTableModel", aGetMethod, aSetMethod);
            } catch (Throwable exception) {
                handleException(exception);
                pd11 = new PropertyDescriptor("B2BTableModel", getBeanClass());
            }
            // Marked bound and tagged with the same ivjDesignTimeProperty value as actionCommand.
            pd11.setBound(true);
            pd11.setValue("ivjDesignTimeProperty", new Boolean(false));
        } catch (Throwable exception) {
            handleException(exception);
        }
        return pd11;
    }

    /**
     * @return BeanInfo[] in case the superclass has a BeanInfo.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
        // Returns the superclass's BeanInfo wrapped in a one-element array, so the Introspector
        // can merge inherited properties, events and methods with the ones listed here.
        Class superClass = null;
        BeanInfo superBeanInfo = null;
        BeanInfo ret[] = null;
        try {
            // Goes through getBeanDescriptor, which returns null when the bean class cannot be
            // loaded; the resulting NullPointerException lands in this catch and the method
            // returns null.
            superClass = getBeanDescriptor().getBeanClass().getSuperclass();
        } catch (Throwable exception) {
            return null;
        }
        try {
            // An IntrospectionException leaves superBeanInfo null, and the method then returns
            // null instead of an empty array.
            superBeanInfo = Introspector.getBeanInfo(superClass);
        } catch (IntrospectionException e) {
        }
        if (superBeanInfo != null) {
            ret = new BeanInfo[1];
            ret[0] = superBeanInfo;
            return ret;
        }
        return null;
    }

    /**
     * Static accessor used by every factory. After the first successful load it returns
     * beanClassCache directly. A missing class surfaces as NoClassDefFoundError, which this method
     * does not catch; the factories' own catches do.
     */
    public static Class getBeanClass() {
        Class cls = beanClassCache;
        if (cls == null)
            try {
                cls = Class.forName(getBeanClassName());
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        beanClassCache = cls;
        return cls;
    }

    /**
     * Single source of the bean class name, read by getBeanClass and getBeanDescriptor.
     */
    public static String getBeanClassName() {
        return "com.braletec.gtd.guiParts.B2BTable";
    }

    /**
     * Gets the bean's <code>BeanDescriptor</code>.
     * 
     * @return BeanDescriptor for the bean class, or null if it cannot be
     *         created.
     */
    public BeanDescriptor getBeanDescriptor() {
        // Repeats getBeanClass's caching inline but catches everything, so a missing bean class
        // gives a null descriptor instead of an error.
        BeanDescriptor bd = null;
        try {
            Class cls = beanClassCache;
            if (cls == null)
                try {
                    cls = Class.forName(getBeanClassName());
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            beanClassCache = cls;
            bd = new BeanDescriptor(cls);
        } catch (Throwable ivjExc) {
        }
        return bd;
    }

    /**
     * Gets the bean's <code>EventSetDescriptor</code>s.
     * 
     * @return EventSetDescriptor array describing the events fired by this
     *         bean. May return null if the information should be obtained by
     *         automatic analysis.
     */
    public EventSetDescriptor[] getEventSetDescriptors() {
        try {
            // The array always has one slot. It holds null if actionEventSetDescriptor swallowed a
            // failure, so readers of this array must allow a null element.
            EventSetDescriptor eventSetDescriptorList[] = { actionEventSetDescriptor() };
            return eventSetDescriptorList;
        } catch (Throwable exception) {
            handleException(exception);
            return null;
        }
    }

    /**
     * Describes getB2BTableModel as a plain method, separately from the B2BTableModel property
     * descriptor that performs the same lookup.
     */
    public MethodDescriptor getB2BTableModelMethodDescriptor() {
        MethodDescriptor mds0 = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = new Class[0];
                aMethod = getBeanClass().getMethod("getB2BTableModel", aParameterTypes);
            } catch (Throwable exception) {
                handleException(exception);
                aMethod = findMethod(getBeanClass(), "getB2BTableModel", 0);
            }
            try {
                ParameterDescriptor aParameterDescriptors[] = new ParameterDescriptor[0];
                mds0 = new MethodDescriptor(aMethod, aParameterDescriptors);
            } catch (Throwable exception) {
                handleException(exception);
                mds0 = new MethodDescriptor(aMethod);
            }
        } catch (Throwable exception) {
            handleException(exception);
        }
        return mds0;
    }

    /**
     * Gets the bean's <code>MethodDescriptor</code>s.
     * 
     * @return <code>MethodDescriptor</code>s for the bean. May return null
     *         if the information should be obtained by automatic analysis.
     */
    public MethodDescriptor[] getMethodDescriptors() {
        try {
            // Fourteen descriptors, each from its own factory. A factory that fails returns null,
            // so individual entries can be null while the array itself is still returned.
            MethodDescriptor methodDescriptorList[] = {
                actionPerformed_javaawteventActionEventMethodDescriptor(),
                addActionListener_javaawteventActionListenerMethodDescriptor(),
                addKeyListener_javaawteventKeyListenerMethodDescriptor(),
                adjustmentValueChanged_javaawteventAdjustmentEventMethodDescriptor(),
                clearTableMethodDescriptor(),
                drawCellImage_int_intMethodDescriptor(),
                getB2BTableModelMethodDescriptor(),
                getTableWidth_comsunjavaswingJScrollPaneMethodDescriptor(),
                keyPressed_javaawteventKeyEventMethodDescriptor(),
                keyReleased_javaawteventKeyEventMethodDescriptor(),
                keyTyped_javaawteventKeyEventMethodDescriptor(),
                removeActionListener_javaawteventActionListenerMethodDescriptor(),
                removeKeyListener_javaawteventKeyListenerMethodDescriptor(),
                selectFirstEditableColumn_intMethodDescriptor()
            };
            return methodDescriptorList;
        } catch (Throwable exception) {
            handleException(exception);
            return null;
        }
    }

    /**
     * Gets the bean's <code>PropertyDescriptor</code>s.
     * 
     * @return an array of PropertyDescriptors describing the editable
     *         properties supported by this bean. May return null if the
     *         information should be obtained by automatic analysis.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        // Entries appear in this order: actionCommand, autoResizeMode, B2BTableModel, readOnly,
        // selectionMode. A failed factory leaves a null entry instead of dropping the slot.
        try {
            PropertyDescriptor propertyDescriptorList[] = {
                actionCommandPropertyDescriptor(),
                autoResizeModePropertyDescriptor(),
                B2BTableModelPropertyDescriptor(),
                readOnlyPropertyDescriptor(),
                selectionModePropertyDescriptor()
            };
            return propertyDescriptorList;
        } catch (Throwable exception) {
            handleException(exception);
            return null;
        }
    }

    /**
     * Loads javax.swing.JScrollPane into scrollPaneClass for an exact getTableWidth(JScrollPane)
     * lookup; the parameter is labelled scrollPane.
     */
    public MethodDescriptor getTableWidth_comsunjavaswingJScrollPaneMethodDescriptor() {
        MethodDescriptor mds12 = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = new Class[1];
                Class cls = scrollPaneClass;
                if (cls == null)
                    try {
                        cls = Class.forName("javax.swing.JScrollPane");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                scrollPaneClass = cls;
                aParameterTypes[0] = cls;
                aMethod = getBeanClass().getMethod("getTableWidth", aParameterTypes);
            } catch (Throwable exception) {
                handleException(exception);
                aMethod = findMethod(getBeanClass(), "getTableWidth", 1);
            }
            try {
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
                aParameterDescriptor1.setName("arg1");
                aParameterDescriptor1.setDisplayName("scrollPane");
                ParameterDescriptor aParameterDescriptorList[] = { aParameterDescriptor1 };
                mds12 = new MethodDescriptor(aMethod, aParameterDescriptorList);
            } catch (Throwable exception) {
                handleException(exception);
                mds12 = new MethodDescriptor(aMethod);
            }
        } catch (Throwable exception) {
            handleException(exception);
        }
        return mds12;
    }

    /**
     * Handles exceptions raised while building descriptors; they are ignored.
     * 
     */
    private void handleException(Throwable exception) {
    }

    /**
     * The keyPressed, keyReleased and keyTyped factories share keyEventClass; whichever runs first
     * loads KeyEvent and the others reuse it.
     */
    public MethodDescriptor keyPressed_javaawteventKeyEventMethodDescriptor() {
        MethodDescriptor mds15 = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = new Class[1];
                Class cls = keyEventClass;
                if (cls == null)
                    try {
                        cls = Class.forName("java.awt.event.KeyEvent");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                keyEventClass = cls;
                aParameterTypes[0] = cls;
                aMethod = getBeanClass().getMethod("keyPressed", aParameterTypes);
            } catch (Throwable exception) {
                handleException(exception);
                aMethod = findMethod(getBeanClass(), "keyPressed", 1);
            }
            try {
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
                aParameterDescriptor1.setName("arg1");
                aParameterDescriptor1.setDisplayName("evt");
                ParameterDescriptor aParameterDescriptorList[] = { aParameterDescriptor1 };
                mds15 = new MethodDescriptor(aMethod, aParameterDescriptorList);
            } catch (Throwable exception) {
                handleException(exception);
                mds15 = new MethodDescriptor(aMethod);
            }
        } catch (Throwable exception) {
            handleException(exception);
        }
        return mds15;
    }

    /**
     * Same lookup and descriptor shape as keyPressed, for keyReleased(KeyEvent) on the bean class.
     */
    public MethodDescriptor keyReleased_javaawteventKeyEventMethodDescriptor() {
        MethodDescriptor mds16 = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = new Class[1];
                Class cls = keyEventClass;
                if (cls == null)
                    try {
                        cls = Class.forName("java.awt.event.KeyEvent");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                keyEventClass = cls;
                aParameterTypes[0] = cls;
                aMethod = getBeanClass().getMethod("keyReleased", aParameterTypes);
            } catch (Throwable exception) {
                handleException(exception);
                aMethod = findMethod(getBeanClass(), "keyReleased", 1);
            }
            try {
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
                aParameterDescriptor1.setName("arg1");
                aParameterDescriptor1.setDisplayName("evt");
                ParameterDescriptor aParameterDescriptorList[] = { aParameterDescriptor1 };
                mds16 = new MethodDescriptor(aMethod, aParameterDescriptorList);
            } catch (Throwable exception) {
                handleException(exception);
                mds16 = new MethodDescriptor(aMethod);
            }
        } catch (Throwable exception) {
            handleException(exception);
        }
        return mds16;
    }

    /**
     * Same shape for keyTyped(KeyEvent); the parameter again carries the label evt.
     */
    public MethodDescriptor keyTyped_javaawteventKeyEventMethodDescriptor() {
        MethodDescriptor mds17 = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = new Class[1];
                Class cls = keyEventClass;
                if (cls == null)
                    try {
                        cls = Class.forName("java.awt.event.KeyEvent");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                keyEventClass = cls;
                aParameterTypes[0] = cls;
                aMethod = getBeanClass().getMethod("keyTyped", aParameterTypes);
            } catch (Throwable exception) {
                handleException(exception);
                aMethod = findMethod(getBeanClass(), "keyTyped", 1);
            }
            try {
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
                aParameterDescriptor1.setName("arg1");
                aParameterDescriptor1.setDisplayName("evt");
                ParameterDescriptor aParameterDescriptorList[] = { aParameterDescriptor1 };
                mds17 = new MethodDescriptor(aMethod, aParameterDescriptorList);
            } catch (Throwable exception) {
                handleException(exception);
                mds17 = new MethodDescriptor(aMethod);
            }
        } catch (Throwable exception) {
            handleException(exception);
        }
        return mds17;
    }

    /**
     * Pairs getReadOnly with a boolean setter. Unlike autoResizeMode, this property is not marked
     * bound, and it gets only a short description.
     */
    public PropertyDescriptor readOnlyPropertyDescriptor() {
        PropertyDescriptor pd18 = null;
        try {
            try {
                Method aGetMethod = null;
                try {
                    Class[] aGetMethodParameterTypes = new Class[0];
                    aGetMethod = getBeanClass().getMethod("getReadOnly", aGetMethodParameterTypes);
                } catch (Throwable exception) {
                    handleException(exception);
                    aGetMethod = findMethod(getBeanClass(), "getReadOnly", 0);
                }
                Method aSetMethod = null;
                try {
                    Class[] aSetMethodParameterTypes = new Class[1];
                    // Boolean.TYPE is the primitive boolean, so the exact lookup finds
                    // setReadOnly(boolean) only; other one-argument variants need the fallback.
                    aSetMethodParameterTypes[0] = Boolean.TYPE;
                    aSetMethod = getBeanClass().getMethod("setReadOnly", aSetMethodParameterTypes);
                } catch (Throwable exception) {
                    handleException(exception);
                    aSetMethod = findMethod(getBeanClass(), "setReadOnly", 1);
                }
                pd18 = new PropertyDescriptor("readOnly", aGetMethod, aSetMethod);
            } catch (Throwable exception) {
                handleException(exception);
                pd18 = new PropertyDescriptor("readOnly", getBeanClass());
            }
            pd18.setShortDescription("Is table read only");
        } catch (Throwable exception) {
            handleException(exception);
        }
        return pd18;
    }

    /**
     * Describes removeActionListener as a plain method; the event set descriptor resolves it
     * separately.
     */
    public MethodDescriptor removeActionListener_javaawteventActionListenerMethodDescriptor() {
        MethodDescriptor mds19 = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = new Class[1];
                Class cls = actionListenerClass;
                if (cls == null)
                    try {
                        cls = Class.forName("java.awt.event.ActionListener");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                actionListenerClass = cls;
                aParameterTypes[0] = cls;
                aMethod = getBeanClass().getMethod("removeActionListener", aParameterTypes);
            } catch (Throwable exception) {
                handleException(exception);
                aMethod = findMethod(getBeanClass(), "removeActionListener", 1);
            }
            try {
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
                aParameterDescriptor1.setName("arg1");
                aParameterDescriptor1.setDisplayName("l");
                ParameterDescriptor aParameterDescriptorList[] = { aParameterDescriptor1 };
                mds19 = new MethodDescriptor(aMethod, aParameterDescriptorList);
            } catch (Throwable exception) {
                handleException(exception);
                mds19 = new MethodDescriptor(aMethod);
            }
        } catch (Throwable exception) {
            handleException(exception);
        }
        return mds19;
    }

    /**
     * Reuses keyListenerClass if addKeyListener's factory already loaded it.
     */
    public MethodDescriptor removeKeyListener_javaawteventKeyListenerMethodDescriptor() {
        MethodDescriptor mds20 = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = new Class[1];
                Class cls = keyListenerClass;
                if (cls == null)
                    try {
                        cls = Class.forName("java.awt.event.KeyListener");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                keyListenerClass = cls;
                aParameterTypes[0] = cls;
                aMethod = getBeanClass().getMethod("removeKeyListener", aParameterTypes);
            } catch (Throwable exception) {
                handleException(exception);
                aMethod = findMethod(getBeanClass(), "removeKeyListener", 1);
            }
            try {
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
                aParameterDescriptor1.setName("arg1");
                aParameterDescriptor1.setDisplayName("l");
                ParameterDescriptor aParameterDescriptorList[] = { aParameterDescriptor1 };
                mds20 = new MethodDescriptor(aMethod, aParameterDescriptorList);
            } catch (Throwable exception) {
                handleException(exception);
                mds20 = new MethodDescriptor(aMethod);
            }
        } catch (Throwable exception) {
            handleException(exception);
        }
        return mds20;
    }

    /**
     * Resolves selectFirstEditableColumn(int); its single parameter is labelled rowNo like the
     * first parameter of drawCellImage.
     */
    public MethodDescriptor selectFirstEditableColumn_intMethodDescriptor() {
        MethodDescriptor mds21 = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = new Class[1];
                aParameterTypes[0] = Integer.TYPE;
                aMethod = getBeanClass().getMethod("selectFirstEditableColumn", aParameterTypes);
            } catch (Throwable exception) {
                handleException(exception);
                aMethod = findMethod(getBeanClass(), "selectFirstEditableColumn", 1);
            }
            try {
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
                aParameterDescriptor1.setName("arg1");
                aParameterDescriptor1.setDisplayName("rowNo");
                ParameterDescriptor aParameterDescriptorList[] = { aParameterDescriptor1 };
                mds21 = new MethodDescriptor(aMethod, aParameterDescriptorList);
            } catch (Throwable exception) {
                handleException(exception);
                mds21 = new MethodDescriptor(aMethod);
            }
        } catch (Throwable exception) {
            handleException(exception);
        }
        return mds21;
    }

    /**
     * Write-only property: the getter stays null and only setSelectionMode(int) is resolved, so
     * tools can set but not read the value through this descriptor.
     */
    public PropertyDescriptor selectionModePropertyDescriptor() {
        PropertyDescriptor pd22 = null;
        try {
            try {
                Method aGetMethod = null;
                Method aSetMethod = null;
                try {
                    Class[] aSetMethodParameterTypes = new Class[1];
                    aSetMethodParameterTypes[0] = Integer.TYPE;
                    aSetMethod = getBeanClass().getMethod("setSelectionMode", aSetMethodParameterTypes);
                } catch (Throwable exception) {
                    handleException(exception);
                    aSetMethod = findMethod(getBeanClass(), "setSelectionMode", 1);
                }
                pd22 = new PropertyDescriptor("selectionMode", aGetMethod, aSetMethod);
            } catch (Throwable exception) {
                handleException(exception);
                // The class-based fallback searches the bean for accessors by the property name,
                // so its outcome can differ from the write-only descriptor above.
                pd22 = new PropertyDescriptor("selectionMode", getBeanClass());
            }
            pd22.setShortDescription("Whether single, single interval or multiple interval selection");
            // Tagged with the same ivjDesignTimeProperty value as actionCommand and B2BTableModel.
            pd22.setValue("ivjDesignTimeProperty", new Boolean(false));
        } catch (Throwable exception) {
            handleException(exception);
        }
        return pd22;
    }

    /**
     * Loads java.lang.String into stringClass for an exact setActionCommand(String) lookup;
     * stringClass is filled only here.
     */
    public MethodDescriptor setActionCommand_javalangStringMethodDescriptor() {
        MethodDescriptor mds13 = null;
        try {
            Method aMethod = null;
            try {
                Class[] aParameterTypes = new Class[1];
                Class cls = stringClass;
                if (cls == null)
                    try {
                        cls = Class.forName("java.lang.String");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                stringClass = cls;
                aParameterTypes[0] = cls;
                aMethod = getBeanClass().getMethod("setActionCommand", aParameterTypes);
            } catch (Throwable exception) {
                handleException(exception);
                aMethod = findMethod(getBeanClass(), "setActionCommand", 1);
            }
            try {
                ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
                aParameterDescriptor1.setName("arg1");
                aParameterDescriptor1.setDisplayName("actionCommand");
                ParameterDescriptor aParameterDescriptorList[] = { aParameterDescriptor1 };
                mds13 = new MethodDescriptor(aMethod, aParameterDescriptorList);
            } catch (Throwable exception) {
                handleException(exception);
                mds13 = new MethodDescriptor(aMethod);
            }
            // Labels are applied after construction; if mds13 is still null, this call throws and
            // the outer catch makes the method return null.
            mds13.setDisplayName("setActionCommand(java.lang.String)");
            mds13.setShortDescription("setActionCommand(java.lang.String)");
        } catch (Throwable exception) {
            handleException(exception);
        }
        return mds13;
    }

}
