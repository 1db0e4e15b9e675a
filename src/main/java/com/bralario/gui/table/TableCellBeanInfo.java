/*
 * Describes the TableCell class to JavaBeans tools by building property and method descriptors
 * through reflection on the lazily loaded class. Each builder first looks a method up by exact
 * signature, then falls back to findMethod's search by name and parameter count, then to a simpler
 * descriptor constructor. Every failure goes to the no-op handleException, so a builder yields
 * null rather than throwing. getPropertyDescriptors and getMethodDescriptors gather the builders'
 * results into arrays, and getAdditionalBeanInfo chains in the superclass's BeanInfo. All builders
 * share the class cached in beanClass.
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

/**  
 * This bean information class is used to define a custom bean information class for TableCell
 */
public class TableCellBeanInfo extends SimpleBeanInfo {

	/**
	 * Null until the first getBeanClass call, then holds the loaded TableCell class for every
	 * later lookup.
	 */
	static Class beanClass;

	/**
	 * Pairs getData() with setData(String) under the property name "data"; if both fallbacks
	 * throw, the outer catch leaves the result null.
	 */
	public PropertyDescriptor dataPropertyDescriptor() {

		PropertyDescriptor aDescriptor = null;
		try {

			try {
				Method aGetMethod = null;
				try {
					Class[] aGetMethodParameterTypes = new Class[0];
					// getMethod finds only public methods whose parameter types match exactly, so
					// a getData that takes arguments is missed here and left to findMethod.
					aGetMethod = getBeanClass().getMethod("getData", aGetMethodParameterTypes);
				} catch (Throwable exception) {
					handleException(exception);
					aGetMethod = findMethod(getBeanClass(), "getData", 0);
				}
				Method aSetMethod = null;
				try {
					Class[] aSetMethodParameterTypes = new Class[] { String.class };
					aSetMethod = getBeanClass().getMethod("setData", aSetMethodParameterTypes);
				} catch (Throwable exception) {
					handleException(exception);
					aSetMethod = findMethod(getBeanClass(), "setData", 1);
				}
				// The three-argument constructor throws IntrospectionException when getter and
				// setter types disagree, which sends control to the class-based fallback below.
				aDescriptor = new PropertyDescriptor("data", aGetMethod, aSetMethod);
			} catch (Throwable exception) {
				handleException(exception);
				// This constructor applies the standard naming rules itself, trying isData before
				// getData and then setData.
				aDescriptor = new PropertyDescriptor("data", getBeanClass());
			}
		} catch (Throwable exception) {
			handleException(exception);
		}
		return aDescriptor;
	}

	/**
	 * Same pattern as dataPropertyDescriptor, except the exact setter signature expected is
	 * setErrorLevel(int).
	 */
	public PropertyDescriptor errorLevelPropertyDescriptor() {

		PropertyDescriptor aDescriptor = null;
		try {

			try {
				Method aGetMethod = null;
				try {
					Class[] aGetMethodParameterTypes = new Class[0];
					aGetMethod = getBeanClass().getMethod("getErrorLevel", aGetMethodParameterTypes);
				} catch (Throwable exception) {
					handleException(exception);
					aGetMethod = findMethod(getBeanClass(), "getErrorLevel", 0);
				}
				Method aSetMethod = null;
				try {
					Class[] aSetMethodParameterTypes = new Class[] { int.class };
					aSetMethod = getBeanClass().getMethod("setErrorLevel", aSetMethodParameterTypes);
				} catch (Throwable exception) {
					handleException(exception);
					aSetMethod = findMethod(getBeanClass(), "setErrorLevel", 1);
				}
				aDescriptor = new PropertyDescriptor("errorLevel", aGetMethod, aSetMethod);
			} catch (Throwable exception) {
				handleException(exception);
				aDescriptor = new PropertyDescriptor("errorLevel", getBeanClass());
			}
		} catch (Throwable exception) {
			handleException(exception);
		}
		return aDescriptor;
	}

	/**
	 * Scans all public methods, inherited ones included, and returns the first whose name and
	 * parameter count both match. If several overloads share that count, which one wins depends on
	 * the unspecified order of getMethods. Returns null when nothing matches, or when the scan
	 * throws, for example on a null class.
	 */
	public static Method findMethod(Class aClass, String methodName, int numParams) {

		Method aMethod = null;
		try {
			Method[] allMethods = aClass.getMethods();
			for (int i = 0; i < allMethods.length; i++) {
				Method method = allMethods[i];
				if (method.getParameterTypes().length == numParams && method.getName().equals(methodName)) {
					aMethod = method;
					break;
				}

			}
		} catch (Throwable exception) {
			aMethod = null;
		}
		return aMethod;
	}

	/**
	 * Returns the superclass's BeanInfo so that inherited features show up next to the ones
	 * declared here.
	 */
	public BeanInfo[] getAdditionalBeanInfo() {

		Class superClass = null;
		BeanInfo superBeanInfo = null;
		try {
			superClass = getBeanDescriptor().getBeanClass().getSuperclass();
		} catch (Throwable exception) {
			// Reached when getBeanDescriptor returned null because TableCell could not be loaded,
			// so calling getBeanClass on it throws.
			return null;
		}
		try {
			superBeanInfo = Introspector.getBeanInfo(superClass);
		} catch (IntrospectionException ex) {
		}
		if (superBeanInfo != null) {
			return new BeanInfo[] { superBeanInfo };
		} else
			return null;
	}

	/**
	 * Loads TableCell by name on the first call and caches it. A ClassNotFoundException is
	 * rethrown as NoClassDefFoundError, an Error, which the builders' Throwable catches still
	 * absorb.
	 */
	public static Class getBeanClass() {
		if (beanClass == null)
			try {
				beanClass = Class.forName("com.bralario.gui.table.TableCell");
			} catch (java.lang.ClassNotFoundException exception) {
				throw new java.lang.NoClassDefFoundError(exception.getMessage());
			}
		return beanClass;
	}

	public static String getBeanClassName() {
		// Must match the literal passed to Class.forName in getBeanClass.
		return "com.bralario.gui.table.TableCell";
	}

	/**
	 * Returns null when the class cannot be loaded; getAdditionalBeanInfo depends on this to
	 * detect that case.
	 */
	public BeanDescriptor getBeanDescriptor() {

		BeanDescriptor aDescriptor = null;
		try {
			aDescriptor = new BeanDescriptor(getBeanClass());
		} catch (Throwable exception) {
		}
		return aDescriptor;
	}

	/**
	 * Describes the no-argument getData with an empty parameter descriptor array. If that
	 * constructor throws, it retries without parameter descriptors, and if that also fails it
	 * returns null.
	 */
	public MethodDescriptor getDataMethodDescriptor() {

		MethodDescriptor aDescriptor = null;
		try {
			Method aMethod = null;
			try {
				Class[] aParameterTypes = new Class[0];
				aMethod = getBeanClass().getMethod("getData", aParameterTypes);
			} catch (Throwable exception) {
				handleException(exception);
				aMethod = findMethod(getBeanClass(), "getData", 0);
			}
			try {
				ParameterDescriptor[] aParameterDescriptors = new ParameterDescriptor[0];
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
	 * Same construction as getDataMethodDescriptor, applied to the no-argument getErrorText.
	 */
	public MethodDescriptor getErrorTextMethodDescriptor() {

		MethodDescriptor aDescriptor = null;
		try {
			Method aMethod = null;
			try {
				Class[] aParameterTypes = new Class[0];
				aMethod = getBeanClass().getMethod("getErrorText", aParameterTypes);
			} catch (Throwable exception) {
				handleException(exception);
				aMethod = findMethod(getBeanClass(), "getErrorText", 0);
			}
			try {
				ParameterDescriptor[] aParameterDescriptors = new ParameterDescriptor[0];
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

	public EventSetDescriptor[] getEventSetDescriptors() {

		try {
			// No event sets are advertised, so tools see TableCell as firing no listener events.
			EventSetDescriptor[] aDescriptorList = { };
			return aDescriptorList;
		} catch (Throwable exception) {
			handleException(exception);
			return null;
		}
	}

	/**
	 * Lists exactly four methods, in order: getData, getValidated, setData, setValidated.
	 */
	public MethodDescriptor[] getMethodDescriptors() {

		try {
			// Any builder that failed contributes a null element instead of shortening the array.
			MethodDescriptor[] aDescriptorList = { getDataMethodDescriptor(), getValidatedMethodDescriptor(), setData_javalangStringMethodDescriptor(), setValidated_booleanMethodDescriptor() };
			return aDescriptorList;
		} catch (Throwable exception) {
			handleException(exception);
			return null;
		}
	}

	public PropertyDescriptor[] getPropertyDescriptors() {

		try {
			// Four properties in fixed order: data, errorLevel, message, validated; a failed
			// builder leaves a null in its slot.
			PropertyDescriptor[] aDescriptorList = { dataPropertyDescriptor(), errorLevelPropertyDescriptor(), messagePropertyDescriptor(), validatedPropertyDescriptor() };
			return aDescriptorList;
		} catch (Throwable exception) {
			handleException(exception);
			return null;
		}
	}

	public MethodDescriptor getValidatedMethodDescriptor() {

		MethodDescriptor aDescriptor = null;
		try {
			Method aMethod = null;
			try {
				Class[] aParameterTypes = new Class[0];
				aMethod = getBeanClass().getMethod("getValidated", aParameterTypes);
			} catch (Throwable exception) {
				handleException(exception);
				aMethod = findMethod(getBeanClass(), "getValidated", 0);
			}
			try {
				ParameterDescriptor[] aParameterDescriptors = new ParameterDescriptor[0];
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
	 * Because this does nothing, every caught failure silently moves on to the next fallback or to
	 * a null result.
	 */
	private void handleException(Throwable exception) {
		/* Exceptions are deliberately ignored */
	}

	/**
	 * Pairs getMessage() with setMessage(String) under the name "message", with the same fallback
	 * chain as the other property builders.
	 */
	public PropertyDescriptor messagePropertyDescriptor() {

		PropertyDescriptor aDescriptor = null;
		try {

			try {
				Method aGetMethod = null;
				try {
					Class[] aGetMethodParameterTypes = new Class[0];
					aGetMethod = getBeanClass().getMethod("getMessage", aGetMethodParameterTypes);
				} catch (Throwable exception) {
					handleException(exception);
					aGetMethod = findMethod(getBeanClass(), "getMessage", 0);
				}
				Method aSetMethod = null;
				try {
					Class[] aSetMethodParameterTypes = new Class[] { String.class };
					aSetMethod = getBeanClass().getMethod("setMessage", aSetMethodParameterTypes);
				} catch (Throwable exception) {
					handleException(exception);
					aSetMethod = findMethod(getBeanClass(), "setMessage", 1);
				}
				aDescriptor = new PropertyDescriptor("message", aGetMethod, aSetMethod);
			} catch (Throwable exception) {
				handleException(exception);
				aDescriptor = new PropertyDescriptor("message", getBeanClass());
			}
		} catch (Throwable exception) {
			handleException(exception);
		}
		return aDescriptor;
	}

	/**
	 * Describes setData(String) with a single parameter descriptor whose name is "arg1" and whose
	 * display name is "newData".
	 */
	public MethodDescriptor setData_javalangStringMethodDescriptor() {

		MethodDescriptor aDescriptor = null;
		try {
			Method aMethod = null;
			try {
				Class[] aParameterTypes = new Class[] { String.class };
				aMethod = getBeanClass().getMethod("setData", aParameterTypes);
			} catch (Throwable exception) {
				handleException(exception);
				aMethod = findMethod(getBeanClass(), "setData", 1);
			}
			try {
				// If building the parameter descriptor throws, the catch below falls back to a
				// descriptor with no parameter information.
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

	/**
	 * Describes setErrorText(String); its only parameter gets the display name "state".
	 */
	public MethodDescriptor setErrorText_javalangStringMethodDescriptor() {

		MethodDescriptor aDescriptor = null;
		try {
			Method aMethod = null;
			try {
				Class[] aParameterTypes = new Class[] { String.class };
				aMethod = getBeanClass().getMethod("setErrorText", aParameterTypes);
			} catch (Throwable exception) {
				handleException(exception);
				aMethod = findMethod(getBeanClass(), "setErrorText", 1);
			}
			try {
				ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
				aParameterDescriptor1.setName("arg1");
				aParameterDescriptor1.setDisplayName("state");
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

	/**
	 * Looks up setValidated with a primitive boolean parameter exactly; a Boolean overload would
	 * only be found through findMethod.
	 */
	public MethodDescriptor setValidated_booleanMethodDescriptor() {

		MethodDescriptor aDescriptor = null;
		try {
			Method aMethod = null;
			try {
				Class[] aParameterTypes = new Class[] { boolean.class };
				aMethod = getBeanClass().getMethod("setValidated", aParameterTypes);
			} catch (Throwable exception) {
				handleException(exception);
				aMethod = findMethod(getBeanClass(), "setValidated", 1);
			}
			try {
				ParameterDescriptor aParameterDescriptor1 = new ParameterDescriptor();
				aParameterDescriptor1.setName("arg1");
				aParameterDescriptor1.setDisplayName("state");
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

	/**
	 * Pairs getValidated() with setValidated(boolean) under the name "validated". The class-based
	 * fallback would try isValidated before getValidated.
	 */
	public PropertyDescriptor validatedPropertyDescriptor() {

		PropertyDescriptor aDescriptor = null;
		try {

			try {
				Method aGetMethod = null;
				try {
					Class[] aGetMethodParameterTypes = new Class[0];
					aGetMethod = getBeanClass().getMethod("getValidated", aGetMethodParameterTypes);
				} catch (Throwable exception) {
					handleException(exception);
					aGetMethod = findMethod(getBeanClass(), "getValidated", 0);
				}
				Method aSetMethod = null;
				try {
					Class[] aSetMethodParameterTypes = new Class[] { boolean.class };
					aSetMethod = getBeanClass().getMethod("setValidated", aSetMethodParameterTypes);
				} catch (Throwable exception) {
					handleException(exception);
					aSetMethod = findMethod(getBeanClass(), "setValidated", 1);
				}
				aDescriptor = new PropertyDescriptor("validated", aGetMethod, aSetMethod);
			} catch (Throwable exception) {
				handleException(exception);
				aDescriptor = new PropertyDescriptor("validated", getBeanClass());
			}
		} catch (Throwable exception) {
			handleException(exception);
		}
		return aDescriptor;
	}
}
