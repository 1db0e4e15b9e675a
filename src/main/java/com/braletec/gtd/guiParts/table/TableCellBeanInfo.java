/*
 * Supplies JavaBeans introspection metadata for the bean class
 * com.braletec.gtd.guiParts.table.TableCell: four properties (data, errorLevel, message,
 * validated), four listed method descriptors, no event sets, and the superclass's BeanInfo. Each
 * descriptor builder first asks reflection for the accessor by exact name and parameter types. If
 * that fails, it falls back to findMethod, which matches by name and parameter count only. If the
 * descriptor constructor itself throws, property builders retry with the name-and-class
 * constructor. Any remaining failure yields null, because handleException discards every
 * exception. The bean Class and the String Class are loaded lazily into static fields shared by
 * all builders.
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
 * The BeanInfo class for <code>TableCell</code>.
 */
public class TableCellBeanInfo
	extends SimpleBeanInfo
{
    /**
     * Lazily cached String class, filled by whichever String-parameter lookup runs first and then
     * reused by dataPropertyDescriptor, messagePropertyDescriptor and the setData and setErrorText
     * method descriptors.
     */
    static Class stringClass;
	static Class cachedClass1;
	/**
	 * Lazily cached bean class, loaded by name on first use in getBeanClass or getBeanDescriptor
	 * and kept for the life of the class.
	 */
	static Class tableCellClass;
	static Class cachedClass3;


/**
 * Builds the "data" property from getData() and setData(String), using the nested fallbacks
 * described at the top of the file.
 */
public PropertyDescriptor dataPropertyDescriptor()
{
	PropertyDescriptor aDescriptor = null;;
	try
	{
		try
		{
			/* Set the method descriptor */
			Method aGetMethod = null;;
			try
			{
				Class[] aGetMethodParameterTypes = new Class[0];
				aGetMethod = getBeanClass().getMethod( "getData",aGetMethodParameterTypes);
			}
			catch (Throwable exception)
			{
				handleException(exception);
				// The fallback takes the first public method named getData with no parameters, or
				// null if there is none.
				aGetMethod = findMethod(getBeanClass(), "getData", 0);
			}
			Method aSetMethod = null;;
			try
			{
				Class[] aSetMethodParameterTypes = new Class[1];
				// Reads the shared cache first so the class is looked up by name at most once per
				// cache miss.
				Class cls = stringClass;
				if (stringClass == null)
				{
					try {
						cls = Class.forName("java.lang.String");
					} catch (ClassNotFoundException e)
					{
						throw new NoClassDefFoundError(e.getMessage());
					}
					stringClass = cls;
				}
				aSetMethodParameterTypes[0] = cls;
				aSetMethod = getBeanClass().getMethod( "setData",aSetMethodParameterTypes);
			}
			catch (Throwable exception)
			{
				handleException(exception);
				aSetMethod = findMethod(getBeanClass(), "setData", 1);
			}
			// If this constructor throws, the outer catch retries with the name-and-class
			// constructor, which finds getData/isData and setData by the JavaBeans naming pattern
			// instead.
			aDescriptor = new PropertyDescriptor( "data",aGetMethod,aSetMethod);
		}
		catch (Throwable exception)
		{
			handleException(exception);
			aDescriptor = new PropertyDescriptor("data",getBeanClass());
		}
	}
	catch (Throwable exception)
	{
		// Reached only if the name-and-class fallback also throws; aDescriptor stays null and that
		// null ends up as an element of the getPropertyDescriptors array.
		handleException(exception);
	}
	return aDescriptor;
}


/**
 * Builds the "errorLevel" property from getErrorLevel() and setErrorLevel(int).
 */
public PropertyDescriptor errorLevelPropertyDescriptor()
{
	PropertyDescriptor aDescriptor = null;;
	try
	{
		try
		{
			/* Set the method descriptor */
			Method aGetMethod = null;;
			try
			{
				Class[] aGetMethodParameterTypes = new Class[0];
				aGetMethod = getBeanClass().getMethod( "getErrorLevel",aGetMethodParameterTypes);
			}
			catch (Throwable exception)
			{
				handleException(exception);
				aGetMethod = findMethod(getBeanClass(), "getErrorLevel", 0);
			}
			Method aSetMethod = null;;
			try
			{
				Class[] aSetMethodParameterTypes = new Class[1];
				// The exact lookup needs the primitive int; a setErrorLevel(Integer) would miss
				// here but could still be picked up by findMethod, which ignores parameter types.
				aSetMethodParameterTypes[0] = int.class;
				aSetMethod = getBeanClass().getMethod( "setErrorLevel",aSetMethodParameterTypes);
			}
			catch (Throwable exception)
			{
				handleException(exception);
				aSetMethod = findMethod(getBeanClass(), "setErrorLevel", 1);
			}
			aDescriptor = new PropertyDescriptor( "errorLevel",aGetMethod,aSetMethod);
		}
		catch (Throwable exception)
		{
			handleException(exception);
			aDescriptor = new PropertyDescriptor("errorLevel",getBeanClass());
		}
	}
	catch (Throwable exception)
	{
		handleException(exception);
	}
	return aDescriptor;
}

/**
 * Linear scan of the public methods, inherited ones included, returning the first with the given
 * name and parameter count. With overloads such as setData(String) and setData(Object), which one
 * is returned depends on the order getMethods reports them in. It returns null when nothing
 * matches, and also when anything throws, for example when aClass is null.
 */
public static Method findMethod(Class aClass, String methodName, int parameterCount)
{
	try
	{
		Method methods[] = aClass.getMethods();
		for (int i = 0; i < methods.length; i++)
		{
			if (methods[i].getParameterTypes().length == parameterCount
				&& methods[i].getName().equals(methodName))
				return methods[i];
		}
		return null;
	}
	catch (Throwable exception)
	{
		return null;
	}
}

/**
 * Returns the superclass's BeanInfo in a one-element array so the Introspector also includes what
 * TableCell inherits; otherwise it returns null.
 */
public BeanInfo[] getAdditionalBeanInfo() {

	BeanInfo superBeanInfo = null;

	Class superClass = null;

	try {

		// If getBeanDescriptor returned null, this throws NullPointerException and the method
		// returns null.
		superClass = getBeanDescriptor().getBeanClass().getSuperclass();

	} catch (Throwable exception) {

		return null;

	}

	try {

		// An IntrospectionException leaves superBeanInfo null, which leads to the null return
		// below.
		superBeanInfo = Introspector.getBeanInfo(superClass);

	} catch (IntrospectionException exception) {

	}

	if (superBeanInfo != null) {
		BeanInfo ret[] = new BeanInfo[1];
		ret[0] = superBeanInfo;
		return ret;

	} else {

		return null;
	}
}


/**
 * Gets the class for the current bean.
 */
public static java.lang.Class getBeanClass()
{
	// The lazy load is not synchronized, so two threads may both call Class.forName; both get the
	// same Class object, so the cache still ends up consistent.
	if ( tableCellClass == null)
	{
		try {
			tableCellClass = Class.forName("com.braletec.gtd.guiParts.table.TableCell");
		} catch (ClassNotFoundException e)
		{
			// Turns the checked ClassNotFoundException into an Error so callers need no throws
			// clause; the builders' catch (Throwable) blocks still absorb it.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	return tableCellClass;
}


/**
 * Gets the class name for the current bean.
 */
public static java.lang.String getBeanClassName( )
{
	// This literal must match the class name loaded in getBeanClass and getBeanDescriptor.
	return "com.braletec.gtd.guiParts.table.TableCell";
}


/**
 * Repeats the lazy load of getBeanClass and wraps the class in a BeanDescriptor; it returns null
 * if loading or construction throws.
 */
public BeanDescriptor getBeanDescriptor()
{
	BeanDescriptor aDescriptor = null;;
	
	try
	{
        if ( tableCellClass == null)
        {
			try {
				tableCellClass = Class.forName("com.braletec.gtd.guiParts.table.TableCell");
			} catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
        }
        aDescriptor = new BeanDescriptor(tableCellClass);
	} catch (Throwable exception)
	{
	}
	return aDescriptor;
}


/**
 * Describes getData() with an empty parameter-descriptor array; if that constructor throws, the
 * single-argument constructor is used instead.
 */
public MethodDescriptor getDataMethodDescriptor()
{
	MethodDescriptor aDescriptor = null;
	try
	{
		/* Set the method descriptor */
		Method aMethod = null;
		try
		{
			Class[] aParameterTypes = new Class[0];
			aMethod = getBeanClass().getMethod( "getData",aParameterTypes);
		}
		catch (Throwable exception)
		{
			handleException(exception);
			aMethod = findMethod(getBeanClass(), "getData", 0);
		}
		/* Set the parameter descriptors */
		try
		{
			ParameterDescriptor[] aParameterDescriptors= new ParameterDescriptor[0];

			aDescriptor = new MethodDescriptor(aMethod,aParameterDescriptors);
		}
		catch (Throwable exception)
		{
			handleException(exception);
			aDescriptor = new MethodDescriptor(aMethod);
		}
	}
	catch (Throwable exception)
	{
		handleException(exception);
	}
	return aDescriptor;
}


/**
 * Describes getErrorText() in the same way, looking it up by exact signature and then by name with
 * zero parameters.
 */
public MethodDescriptor getErrorTextMethodDescriptor()
{
	MethodDescriptor aDescriptor = null;
	try
	{
		/* Set the method descriptor */
		Method aMethod = null;
		try
		{
			Class[] aParameterTypes = new Class[0];
			aMethod = getBeanClass().getMethod( "getErrorText",aParameterTypes);
		}
		catch (Throwable exception)
		{
			handleException(exception);
			aMethod = findMethod(getBeanClass(), "getErrorText", 0);
		}
		/* Set the parameter descriptors */
		try
		{
			ParameterDescriptor[] aParameterDescriptors= new ParameterDescriptor[0];

			aDescriptor = new MethodDescriptor(aMethod,aParameterDescriptors);
		}
		catch (Throwable exception)
		{
			handleException(exception);
			aDescriptor = new MethodDescriptor(aMethod);
		}
	}
	catch (Throwable exception)
	{
		handleException(exception);
	}
	return aDescriptor;
}


/**
 * An empty array declares that the bean has no event sets. A null return would instead tell the
 * Introspector to discover events by reflection.
 */
public EventSetDescriptor[] getEventSetDescriptors()
{
	EventSetDescriptor[] aDescriptorList = null;;
	try
	{
		aDescriptorList = new EventSetDescriptor[0];
		return aDescriptorList;
	}
	catch (Throwable exception)
	{
		handleException(exception);
	}
	return null;
}


/**
 * Explicit list of the methods exposed to bean tools. A builder that failed contributes a null
 * element rather than being left out.
 */
public MethodDescriptor[] getMethodDescriptors()
{
	MethodDescriptor[] aDescriptorList = null;;
	try
	{
		aDescriptorList = new MethodDescriptor[]{
			getDataMethodDescriptor(),
			getValidatedMethodDescriptor(),
			setData_javalangStringMethodDescriptor(),
			setValidated_booleanMethodDescriptor() };
		return aDescriptorList;
	}
	catch (Throwable exception)
	{
		handleException(exception);
	}
	return null;
}


/**
 * Order here is the order tools receive the properties in. A builder that failed leaves a null in
 * its slot.
 */
public PropertyDescriptor[] getPropertyDescriptors()
{
	PropertyDescriptor[] aDescriptorList = null;;
	try
	{
		aDescriptorList = new PropertyDescriptor[]{
			dataPropertyDescriptor(),
			errorLevelPropertyDescriptor(),
			messagePropertyDescriptor(),
			validatedPropertyDescriptor() };
		return aDescriptorList;
	}
	catch (Throwable exception)
	{
		handleException(exception);
	}
	return null;
}


/**
 * Describes getValidated() with no parameter descriptors, falling back to a name-and-count search.
 */
public MethodDescriptor getValidatedMethodDescriptor()
{
	MethodDescriptor aDescriptor = null;
	try
	{
		/* Set the method descriptor */
		Method aMethod = null;
		try
		{
			Class[] aParameterTypes = new Class[0];
			aMethod = getBeanClass().getMethod( "getValidated",aParameterTypes);
		}
		catch (Throwable exception)
		{
			handleException(exception);
			aMethod = findMethod(getBeanClass(), "getValidated", 0);
		}
		/* Set the parameter descriptors */
		try
		{
			ParameterDescriptor[] aParameterDescriptors= new ParameterDescriptor[0];

			aDescriptor = new MethodDescriptor(aMethod,aParameterDescriptors);
		}
		catch (Throwable exception)
		{
			handleException(exception);
			aDescriptor = new MethodDescriptor(aMethod);
		}
	}
	catch (Throwable exception)
	{
		handleException(exception);
	}
	return aDescriptor;
}


/**
 * Exceptions during introspection are ignored.
 */
private void handleException(java.lang.Throwable exception)
{
	return;
}


/**
 * Builds the "message" property from getMessage() and setMessage(String), with the same fallbacks
 * as the data property.
 */
public PropertyDescriptor messagePropertyDescriptor()
{
	PropertyDescriptor aDescriptor = null;;
	try
	{
		try
		{
			/* Set the method descriptor */
			Method aGetMethod = null;;
			try
			{
				Class[] aGetMethodParameterTypes = new Class[0];
				aGetMethod = getBeanClass().getMethod( "getMessage",aGetMethodParameterTypes);
			}
			catch (Throwable exception)
			{
				handleException(exception);
				aGetMethod = findMethod(getBeanClass(), "getMessage", 0);
			}
			Method aSetMethod = null;;
			try
			{
				Class[] aSetMethodParameterTypes = new Class[1];
				Class cls = stringClass;
				if (stringClass == null)
				{
					try {
						cls = Class.forName("java.lang.String");
					} catch (ClassNotFoundException e)
					{
						throw new NoClassDefFoundError(e.getMessage());
					}
					stringClass = cls;
				}
				aSetMethodParameterTypes[0] = cls;
				aSetMethod = getBeanClass().getMethod( "setMessage",aSetMethodParameterTypes);
			}
			catch (Throwable exception)
			{
				handleException(exception);
				aSetMethod = findMethod(getBeanClass(), "setMessage", 1);
			}
			aDescriptor = new PropertyDescriptor( "message",aGetMethod,aSetMethod);
		}
		catch (Throwable exception)
		{
			handleException(exception);
			aDescriptor = new PropertyDescriptor("message",getBeanClass());
		}
	}
	catch (Throwable exception)
	{
		handleException(exception);
	}
	return aDescriptor;
}


/**
 * Describes setData(String) with one parameter descriptor. Its programmatic name is "arg1" and its
 * display name is "newData".
 */
public MethodDescriptor setData_javalangStringMethodDescriptor()
{
	MethodDescriptor aDescriptor = null;
	try
	{
		/* Set the method descriptor */
		Method aMethod = null;
		try
		{
			Class[] aParameterTypes = new Class[1];
			Class cls = stringClass;
			if (stringClass == null)
			{
				try {
					cls = Class.forName("java.lang.String");
				} catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				stringClass = cls;
			}
			aParameterTypes[0] = cls;
			aMethod = getBeanClass().getMethod( "setData",aParameterTypes);
		}
		catch (Throwable exception)
		{
			handleException(exception);
			aMethod = findMethod(getBeanClass(), "setData", 1);
		}
		/* Set the parameter descriptors */
		try
		{
			/* Create parameter descriptors for method "setData" */
			ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
			aParameterDescriptor1.setName("arg1");
			aParameterDescriptor1.setDisplayName("newData");
			ParameterDescriptor[] aParameterDescriptors={aParameterDescriptor1,
			};

			aDescriptor = new MethodDescriptor(aMethod,aParameterDescriptors);
		}
		catch (Throwable exception)
		{
			handleException(exception);
			aDescriptor = new MethodDescriptor(aMethod);
		}
	}
	catch (Throwable exception)
	{
		handleException(exception);
	}
	return aDescriptor;
}


/**
 * Describes setErrorText(String); its single parameter shows as "state" in bean tools.
 */
public MethodDescriptor setErrorText_javalangStringMethodDescriptor()
{
	MethodDescriptor aDescriptor = null;
	try
	{
		/* Set the method descriptor */
		Method aMethod = null;
		try
		{
			Class[] aParameterTypes = new Class[1];
			Class cls = stringClass;
			if (stringClass == null)
			{
				try {
					cls = Class.forName("java.lang.String");
				} catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				stringClass = cls;
			}
			aParameterTypes[0] = cls;
			aMethod = getBeanClass().getMethod( "setErrorText",aParameterTypes);
		}
		catch (Throwable exception)
		{
			handleException(exception);
			aMethod = findMethod(getBeanClass(), "setErrorText", 1);
		}
		/* Set the parameter descriptors */
		try
		{
			/* Create parameter descriptors for method "setErrorText" */
			ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
			aParameterDescriptor1.setName("arg1");
			aParameterDescriptor1.setDisplayName("state");
			ParameterDescriptor[] aParameterDescriptors={aParameterDescriptor1,
			};

			aDescriptor = new MethodDescriptor(aMethod,aParameterDescriptors);
		}
		catch (Throwable exception)
		{
			handleException(exception);
			aDescriptor = new MethodDescriptor(aMethod);
		}
	}
	catch (Throwable exception)
	{
		handleException(exception);
	}
	return aDescriptor;
}


/**
 * Describes setValidated(boolean); the primitive boolean type is needed for the exact lookup.
 */
public MethodDescriptor setValidated_booleanMethodDescriptor()
{
	MethodDescriptor aDescriptor = null;
	try
	{
		/* Set the method descriptor */
		Method aMethod = null;
		try
		{
			Class[] aParameterTypes = new Class[1];
			aParameterTypes[0] = boolean.class;
			aMethod = getBeanClass().getMethod( "setValidated",aParameterTypes);
		}
		catch (Throwable exception)
		{
			handleException(exception);
			aMethod = findMethod(getBeanClass(), "setValidated", 1);
		}
		/* Set the parameter descriptors */
		try
		{
			/* Create parameter descriptors for method "setValidated" */
			ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
			aParameterDescriptor1.setName("arg1");
			aParameterDescriptor1.setDisplayName("state");
			ParameterDescriptor[] aParameterDescriptors={aParameterDescriptor1,
			};

			aDescriptor = new MethodDescriptor(aMethod,aParameterDescriptors);
		}
		catch (Throwable exception)
		{
			handleException(exception);
			aDescriptor = new MethodDescriptor(aMethod);
		}
	}
	catch (Throwable exception)
	{
		handleException(exception);
	}
	return aDescriptor;
}


/**
 * Builds the "validated" property. Because the getter is named getValidated rather than
 * isValidated, both accessors are passed explicitly.
 */
public PropertyDescriptor validatedPropertyDescriptor()
{
	PropertyDescriptor aDescriptor = null;;
	try
	{
		try
		{
			/* Set the method descriptor */
			Method aGetMethod = null;;
			try
			{
				Class[] aGetMethodParameterTypes = new Class[0];
				aGetMethod = getBeanClass().getMethod( "getValidated",aGetMethodParameterTypes);
			}
			catch (Throwable exception)
			{
				handleException(exception);
				aGetMethod = findMethod(getBeanClass(), "getValidated", 0);
			}
			Method aSetMethod = null;;
			try
			{
				Class[] aSetMethodParameterTypes = new Class[1];
				aSetMethodParameterTypes[0] = boolean.class;
				aSetMethod = getBeanClass().getMethod( "setValidated",aSetMethodParameterTypes);
			}
			catch (Throwable exception)
			{
				handleException(exception);
				aSetMethod = findMethod(getBeanClass(), "setValidated", 1);
			}
			aDescriptor = new PropertyDescriptor( "validated",aGetMethod,aSetMethod);
		}
		catch (Throwable exception)
		{
			handleException(exception);
			aDescriptor = new PropertyDescriptor("validated",getBeanClass());
		}
	}
	catch (Throwable exception)
	{
		handleException(exception);
	}
	return aDescriptor;
}
}
