package com.bralario.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.SecureRandom;
import java.text.ParseException;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;

/**
 * Miscellaneous utilities.
 */
public class MiscUtils {

    /**
     * Shared constant for callers that need an empty string.
     */
    public static final String EMPTY_STRING = "";

    //////////////////////////////////////////////////////////////////////////
    // START: codes for password encoding                                   //
    //////////////////////////////////////////////////////////////////////////

    /** character array used to convert byte value to hex. */
    private static final char hex2Char[] = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    /** mapping of hex character to byte value. */
    private static final Hashtable char2Hex = new Hashtable();

    static {
        // Only upper-case digits are keys here, so hexToBytes upper-cases each character before
        // looking it up.
        char2Hex.put(new Character('0'), new Short((short)0));
        char2Hex.put(new Character('1'), new Short((short)1));
        char2Hex.put(new Character('2'), new Short((short)2));
        char2Hex.put(new Character('3'), new Short((short)3));
        char2Hex.put(new Character('4'), new Short((short)4));
        char2Hex.put(new Character('5'), new Short((short)5));
        char2Hex.put(new Character('6'), new Short((short)6));
        char2Hex.put(new Character('7'), new Short((short)7));
        char2Hex.put(new Character('8'), new Short((short)8));
        char2Hex.put(new Character('9'), new Short((short)9));
        char2Hex.put(new Character('A'), new Short((short)10));
        char2Hex.put(new Character('B'), new Short((short)11));
        char2Hex.put(new Character('C'), new Short((short)12));
        char2Hex.put(new Character('D'), new Short((short)13));
        char2Hex.put(new Character('E'), new Short((short)14));
        char2Hex.put(new Character('F'), new Short((short)15));
    }

    /**
     * Convert a byte array into a hexadecimal encoded string.
     * Each byte is converted into 2 characters, low nibble first.
     * @param data array of byte to be converted to string
     * @return the hex encoded data array
     */
    public static String bytesToHex(byte[] data) {
        // Output is always two characters per byte, so an empty array gives an empty string.
        short n;
        StringBuffer buf = new StringBuffer();
        for (int ii = 0; ii < data.length; ii++) {
            n = (short)data[ii];
            // The low nibble is written first, so byte 0x3C becomes "C3", not "3C"; hexToBytes
            // reads in the same order.
            buf.append(hex2Char[n & 0x0f]);
            // The short is sign-extended, but masking with 0x0f after the shift still gives the
            // high nibble: byte 0xAF becomes "FA".
            n >>= 4;
            buf.append(hex2Char[n & 0x0f]);
        }
        return(buf.toString());
    }

    /**
     * Configure an object from a Property list.
     * @param obj the object to configure,  the object must have
     * a verifyConfig method (to verify the supplied configuration) and
     * mutator methods (i.e. set methods) for each of the configurable
     * parameters.
     * @param prop a set of Properties
     * @param prefix a prefix used to find the configuration parameters for this object
     * in the property file
     * @exception ConfigException if the specified class can not be configured.
     */
    public static void configInstance(
        Object obj,
        Properties prop,
        String prefix) throws ConfigException {

        Method[] methods;
        String mname;
        String oname;
        Class[] ca;
        String val;
        String fname;

        // if a prefix is supplied, append a . to it

        if ( prefix != null && prefix.length() > 0) {
            // A prefix "db" and a mutator setUrl give the property key "db.url"; with no prefix
            // the key is just "url".
            prefix += ".";
        }
        else {
            prefix = "";
        }

        Class clazz = obj.getClass();
        oname = clazz.getName();
        mname = "";

        // Every failure below, including a missing verifyConfig, is rethrown as a ConfigException
        // naming the last method reached, or none if the loop was not entered.
        try {

            // check that a suitable verifyConfig method exists
            Method m = clazz.getMethod("verifyConfig");
            // verifyConfig must be a public no-argument instance method. It is only checked here,
            // not called.
            if (Modifier.isStatic(m.getModifiers())) {
                throw new ConfigException("verifyConfig cannot be static");
            }
            // A void verifyConfig that declares no exceptions has no way to report a bad
            // configuration, so it is rejected.
            ca = m.getExceptionTypes();
            if ((ca.length == 0) &&
                (m.getReturnType().getName().equals("void"))) {
                throw new ConfigException(
                    "verifyConfig must throw an Exception or return an error indication");
            }

            // iterate through all of the mutator methods
            methods = clazz.getMethods();
            // Setters are called in getMethods order, which has no fixed order, so a setter must
            // not rely on another having run first.
            for (int ii = 0; ii < methods.length; ii++) {
                m = methods[ii];
                mname = m.getName();

                // exclude static methods

                if (Modifier.isStatic(m.getModifiers())) continue;

                // see if this is a mutator name

                fname = mutatorToFieldName(mname);
                // Only names of the form setX with an upper-case X qualify; see
                // mutatorToFieldName.
                if (fname == null) continue;

                // see if this is a simple mutator. Simple mutators take
                // exactly one string parameter and return void.
                ca = m.getParameterTypes();
                if ((ca.length > 1) ||
                    (ca.length == 0) ||
                    (!ca[0].getName().equals("java.lang.String")) ||
                    (!m.getReturnType().getName().equals("void"))) {
                    continue;
                }

                // look for a property which matches;
                // if it's not supplied, skip it.

                val = prop.getProperty(prefix + fname);
                // Missing properties leave the field at its current value; an empty string is
                // still passed to the setter.
                if (val == null) continue;

                m.invoke(obj, val);

            }
        }
        catch (Throwable e) {

            String tmp = "";
            // Exceptions thrown by the setter are unwrapped so the message shows the real cause.
            // Its class name is prepended unless it is already a ConfigException.
            if (e instanceof InvocationTargetException) {
                e = ((InvocationTargetException)e).getTargetException();
                if (!(e instanceof ConfigException)) {
                    tmp = e.getClass().getName() + ":";
                }
            }
            throw new ConfigException(
                "configure failed for " +
                oname + "." + mname +
                " reason: " + tmp + e.getMessage());
        }
    }

    /**
     * Configure a class using a set of Properties.
     *
     * @param className - the classname that is to be configured.  The
     *        class MUST have a static method called verifyStaticConfig which takes
     *        no arguments and throws an exception or returns an error
     *        indication.  The class must also have static set methods for the
     *        fields to be configured
     * @param prop - the Properties to use to configure the class.
     * @param prefix - the prefix to use for properties
     *
     * @exception ConfigException if the specified class can not be configured.
     */
    public static void configStatic(
        String className,
        Properties prop,
        String prefix) throws ConfigException {

        Method[] methods;
        String mname;
        Class[] ca;
        String val;
        String fname;

        // if a prefix is supplied, append a . to it

        if ( prefix != null && prefix.length() > 0) {
            prefix += ".";
        }
        else {
            prefix = "";
        }

        mname = "";

        try {

            // Class.forName also runs the class's static initialisers before any setter is called.
            Class clazz = Class.forName(className);

            // check that a suitable verifyStaticConfig method exists
            Method m = clazz.getMethod("verifyStaticConfig");
            // Mirrors configInstance, except that verifyStaticConfig and the setters must all be
            // static.
            if (!Modifier.isStatic(m.getModifiers())) {
                throw new ConfigException("verifyStaticConfig must be be static");
            }
            ca = m.getExceptionTypes();
            if ((ca.length == 0) &&
                (m.getReturnType().getName().equals("void"))) {
                throw new ConfigException(
                    "verifyConfig must throw an Exception or return an error indication");
            }

            // iterate through all of the mutator methods
            methods = clazz.getMethods();
            for (int ii = 0; ii < methods.length; ii++) {
                m = methods[ii];
                mname = m.getName();

                // exclude instance methods, only static mutators are used

                if (!Modifier.isStatic(m.getModifiers())) continue;

                // see if this is a mutator name

                fname = mutatorToFieldName(mname);
                if (fname == null) continue;

                // see if this is a simple mutator. Simple mutators take
                // exactly one string parameter and return void.
                ca = m.getParameterTypes();
                if ((ca.length > 1) ||
                    (ca.length == 0) ||
                    (!ca[0].getName().equals("java.lang.String")) ||
                    (!m.getReturnType().getName().equals("void"))) {
                    continue;
                }

                // look for a property which matches;
                // if it's not supplied, skip it.

                val = prop.getProperty(prefix + fname);
                if (val == null) continue;

                // The receiver is ignored for a static method; clazz is passed only as a
                // placeholder.
                m.invoke(clazz, val);

            }
        }
        catch (Throwable e) {

            String tmp = "";
            if (e instanceof InvocationTargetException) {
                e = ((InvocationTargetException)e).getTargetException();
                if (!(e instanceof ConfigException)) {
                    tmp = e.getClass().getName() + ":";
                }
            }
            throw new ConfigException(
                "configure failed for " +
                className + "." + mname +
                " reason: " + tmp + e.getMessage());
        }
    }

    /**
     * Centre a component within its container.
     * Centres the supplied component in its supplied container.
     *
     * @param comp the component to centre
     * @param owner the container of the component
     */
    public static void centreComponent(Component comp, Container owner) {
        // Example: an owner 800 wide and a component 300 wide give x = 250. A component larger
        // than its owner gets a negative offset.
        int x = (owner.getSize().width - comp.getSize().width) / 2;
        int y = (owner.getSize().height - comp.getSize().height) / 2;

        // An internal frame is placed relative to its desktop pane, so only other components get
        // the owner's screen position added. getLocationOnScreen requires the owner to be showing.
        if (!(comp instanceof JInternalFrame)) {
            x = x + owner.getLocationOnScreen().x;
            y = y + owner.getLocationOnScreen().y;
        }

        comp.setLocation(x, y);
    }

    /**
     * Centre a component on screen.
     * Centres the supplied component with respect to the current screen.
     *
     * @param comp the component to centre
     */
    public static void centreComponent(Component comp) {
        int screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
        int screenHeight = Toolkit.getDefaultToolkit().getScreenSize().height;
        // Example: a 1920-pixel screen and an 800-pixel component give x = 560.
        int x = (screenWidth - comp.getSize().width) / 2;
        int y = (screenHeight - comp.getSize().height) / 2;
        comp.setLocation(x, y);
    }

    /**
     * Decode a password produced by encodePwd.
     *
     * @param userId the user id that was used to encode the password
     * @param pwd the encoded password
     * @return the decoded password
     */
    public static String decodePwd(String userId, String pwd) {
        // Upper-casing makes the key independent of the user id's case, so "bob" and "BOB" decode
        // alike.
        String uCaseUsr = userId.toUpperCase();
        // The key bytes are the characters '0' and '1' of the binary form of the hash. Only the
        // first four are used.
        byte[] key = Integer.toBinaryString(hashCode(uCaseUsr)).getBytes();
        byte[] data = hexToBytes(pwd);
        int d;
        int k;
        for (int ii = 0; ii < data.length; ii++) {
            d = (int)data[ii];
            // The key cycles every 4 bytes and the inversion every 3, so the pattern repeats every
            // 12 bytes.
            k = (int)key[ii % 4];
            if (ii % 3 == 0) {
                data[ii] = (byte)(d ^ k);
            }
            else {
                // ~(d ^ k) equals the ~d ^ k used in encodePwd, so applying the same step again
                // restores the byte.
                data[ii] = (byte)~(d ^ k);
            }
        }
        // Uses the default charset, which must match the one encodePwd used in getBytes.
        return(new String(data));
    }

    /**
     * Decode a hexadecimal string to a byte array.
     * @param hex the hex encoded byte data to convert to byte array
     * @return the decoded array or null if the decode failed
     */
    public static byte[] hexToBytes(String hex) {
        // An odd-length string drops its last character, so "ABC" decodes one byte.
        byte[] data = new byte[hex.length() / 2];
        short n;
        Short s;
        int jj = 0;
        for (int ii = 0; ii < data.length; ii++) {
            // Lower-case hex is accepted. Any other character makes the whole decode return null.
            Character ch = new Character(Character.toUpperCase(hex.charAt(jj++)));
            s = (Short)char2Hex.get(ch);
            if (s == null) return(null);
            n = s.shortValue();
            ch = new Character(Character.toUpperCase(hex.charAt(jj++)));
            s = (Short)char2Hex.get(ch);
            if (s == null) return(null);
            // The second character is the high nibble: "C3" gives 12 + (3 << 4) = 60, that is
            // 0x3C.
            n += (s.shortValue() << 4);
            data[ii] = (byte)n;
        }
        return(data);
    }

    /**
     * Encode a password.
     * Encode a password in a predictable manner so that it can be decoded later.
     * The encoded password is a string of hex characters so that it is readable.
     * The actual encoding method is subject to change so it should not be relied upon.
     *
     * @param userId the user id (used as additional entropy to encode password)
     * @param pwd the password to encode
     * @return the encoded password
     */
    public static String encodePwd(String userId, String pwd) {
        String uCaseUsr = userId.toUpperCase();
        // Must derive the key exactly as decodePwd does, or stored passwords can no longer be
        // decoded.
        byte[] key = Integer.toBinaryString(hashCode(uCaseUsr)).getBytes();
        byte[] data = pwd.getBytes();
        int d;
        int k;
        for (int ii = 0; ii < pwd.length(); ii++) {
            d = (int)data[ii];
            k = (int)key[ii % 4];
            // Bytes at indexes 0, 3, 6 and so on are only XORed; all others are also bit-inverted.
            if (ii % 3 == 0) {
                data[ii] = (byte)(d ^ k);
            }
            else {
                data[ii] = (byte)(~d ^ k);
            }
        }
        return(bytesToHex(data));
    }

    /**
     * Dump all public non-final Fields and values of a specified object.
     * Attempts to dump the specified object to a string.  The
     * implementation uses the reflection API to access all public
     * Fields within the object (including inherited ones) and attempt
     * to pretty print the output.
     *
     * If the object has a <code>value()</code> method, that value
     * is also printed out.
     *
     * This method will not perform well with large objects as
     * it relies on recursion to print out the object.
     *
     * @param o Object to print.
     * @return Pretty printed form of the object.
     */

    public static String dumpObject(Object o) {
        return dumpObject(o, 0);
    }

    /**
     * Each tab level adds four spaces, so level 2 indents by eight spaces.
     */
    private static String dumpObject(Object o, int tabLevel) {

        String dump = "";
        Class stringType;
        Class booleanType;
        Class byteType;
        Class characterType;
        Class doubleType;
        Class floatType;
        Class integerType;
        Class longType;
        Class shortType;
        Class objClass;

        // Expand the number of tabs to space out the prepending
        // spaces and make the output a little more user friendly.

        String tabs = "";
        for (int i=0; i<tabLevel; i++) {
            tabs += "    ";
        }

        Class clazz = o.getClass();
        // getFields returns only public fields, inherited ones included.
        Field publicFields[] = clazz.getFields();
        for (int j=0; j<publicFields.length; j++) {

            String fieldName = publicFields[j].getName();
            String fieldValue = null;

            Class typeClass = publicFields[j].getType();

            // Final fields, including public constants, are never listed.
            if (Modifier.isFinal(publicFields[j].getModifiers())) {
                continue;
            }

            try {
                if (typeClass.isPrimitive()) {
                    if (typeClass.getName().equals("boolean")) {
                        fieldValue = new Boolean(publicFields[j].getBoolean(o)).toString();
                    }
                    else if (typeClass.getName().equals("long")) {
                        fieldValue = new Long(publicFields[j].getLong(o)).toString();
                    }
                    else if (typeClass.getName().equals("short")) {
                        fieldValue = new Short(publicFields[j].getShort(o)).toString();
                    }
                    else if (typeClass.getName().equals("int")) {
                        fieldValue = new Integer(publicFields[j].getInt(o)).toString();
                    }
                    else {
                        // byte, char, float and double are read by widening to double, so a char
                        // 'A' prints as 65.0.
                        fieldValue = "" + publicFields[j].getDouble(o);
                    }
                }
                else {
                    // Wrapper classes are looked up once and cached. Concurrent callers at worst
                    // look them up twice and get the same Class object.
                    stringType = cachedStringClass;
                    if (stringType == null) {
                        try {
                            stringType = Class.forName("java.lang.String");
                        } catch(ClassNotFoundException e) {
                            throw new NoClassDefFoundError(e.getMessage());
                        }
                        cachedStringClass = stringType;
                    }
                    if (typeClass == stringType) {
                        fieldValue = (String)publicFields[j].get(o);
                    }
                    else {
                        booleanType = cachedBooleanClass;
                        if (booleanType == null) {
                            try {
                                booleanType = Class.forName("java.lang.Boolean");
                            } catch(ClassNotFoundException e) {
                                throw new NoClassDefFoundError(e.getMessage());
                            }
                            cachedBooleanClass = booleanType;
                        }
                        if (typeClass == booleanType) {
                            // String.valueOf prints a null wrapper as "null".
                            fieldValue = String.valueOf(publicFields[j].get(o));
                        }
                        else {
                            byteType = cachedByteClass;
                            if (byteType == null) {
                                try {
                                    byteType = Class.forName("java.lang.Byte");
                                } catch(ClassNotFoundException e) {
                                    throw new NoClassDefFoundError(e.getMessage());
                                }
                                cachedByteClass = byteType;
                            }
                            if (typeClass == byteType) {
                                fieldValue = String.valueOf(publicFields[j].get(o));
                            }
                            else {
                                characterType = cachedCharacterClass;
                                if (characterType == null) {
                                    try {
                                        characterType = Class.forName("java.lang.Character");
                                    } catch(ClassNotFoundException e) {
                                        throw new NoClassDefFoundError(e.getMessage());
                                    }
                                    cachedCharacterClass = characterType;
                                }
                                if (typeClass == characterType) {
                                    fieldValue = String.valueOf(publicFields[j].get(o));
                                }
                                else {
                                    doubleType = cachedDoubleClass;
                                    if (doubleType == null) {
                                        try {
                                            doubleType = Class.forName("java.lang.Double");
                                        } catch(ClassNotFoundException e) {
                                            throw new NoClassDefFoundError(e.getMessage());
                                        }
                                        cachedDoubleClass = doubleType;
                                    }
                                    if (typeClass == doubleType) {
                                        fieldValue = String.valueOf(publicFields[j].get(o));
                                    }
                                    else {
                                        floatType = cachedFloatClass;
                                        if (floatType == null) {
                                            try {
                                                floatType = Class.forName("java.lang.Float");
                                            } catch(ClassNotFoundException e) {
                                                throw new NoClassDefFoundError(e.getMessage());
                                            }
                                            cachedFloatClass = floatType;
                                        }
                                        if (typeClass == floatType) {
                                            fieldValue = String.valueOf(publicFields[j].get(o));
                                        }
                                        else {
                                            integerType = cachedIntegerClass;
                                            if (integerType == null) {
                                                try {
                                                    integerType = Class.forName("java.lang.Integer");
                                                } catch(ClassNotFoundException e) {
                                                    throw new NoClassDefFoundError(e.getMessage());
                                                }
                                                cachedIntegerClass = integerType;
                                            }
                                            if (typeClass == integerType) {
                                                fieldValue = String.valueOf(publicFields[j].get(o));
                                            }
                                            else {
                                                longType = cachedLongClass;
                                                if (longType == null) {
                                                    try {
                                                        longType = Class.forName("java.lang.Long");
                                                    } catch(ClassNotFoundException e) {
                                                        throw new NoClassDefFoundError(e.getMessage());
                                                    }
                                                    cachedLongClass = longType;
                                                }
                                                if (typeClass == longType) {
                                                    fieldValue = String.valueOf(publicFields[j].get(o));
                                                }
                                                else {
                                                    shortType = cachedShortClass;
                                                    if (shortType == null) {
                                                        try {
                                                            shortType = Class.forName("java.lang.Short");
                                                        } catch(ClassNotFoundException e) {
                                                            throw new NoClassDefFoundError(e.getMessage());
                                                        }
                                                        cachedShortClass = shortType;
                                                    }
                                                    if (typeClass == shortType) {
                                                        fieldValue = String.valueOf(publicFields[j].get(o));
                                                    }
                                                    else {
                                                        objClass = o.getClass();
                                                        if (publicFields[j].get(o) == null) {
                                                            fieldValue = "null";
                                                        }
                                                        else if (typeClass != objClass) {
                                                            dump += tabs + fieldName + ":\n";
                                                            dump += dumpObject(publicFields[j].get(o), tabLevel+1);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (fieldValue != null ) {
                    String tmp = tabs + fieldName + "=" + fieldValue + "\n";
                    dump += tmp;
                }
            }
            catch (IllegalAccessException eX) {
                // Fields that reflection cannot read appear with "???????" in place of a value.
                dump += tabs + fieldName + "=???????\n";
            }
        }
        // See if the class has a 'value' method.  If so, include its
        // results in the dump.

        try {
            Class[] params = new Class[0];
            Object[] obs = new Object[0];
            // Only a public no-argument value() is used. Its absence, a null result or any
            // exception it throws is silently ignored.
            Method m = clazz.getMethod("value",params);
            String result = m.invoke(o, obs).toString();
            dump += tabs + "value=" + result + "\n";
        }
        catch (Exception e) { }

        return dump;
    }

    /** Cached String and wrapper classes used by dumpObject. */
    static Class cachedStringClass = null;
    static Class cachedBooleanClass = null;
    static Class cachedByteClass = null;
    static Class cachedCharacterClass = null;
    static Class cachedDoubleClass = null;
    static Class cachedFloatClass = null;
    static Class cachedIntegerClass  = null;
    static Class cachedLongClass = null;
    static Class cachedShortClass = null;

    /**
     * Create a mutator name for the specified field.
     * Creates the name of the mutator for the specified field.
     *
     * @param str the name of the field to create the mutator for
     * @return the mutator name or null if the supplied field name is invalid
     */
    public static String fieldToMutatorName(String str) {

        // Example: "name" gives "setName". An empty name, or one not starting in lower case, gives
        // null.
        if (str.length() == 0) return(null);
        char ch = str.charAt(0);
        if (!Character.isLowerCase(ch)) return(null);
        String tmp = str.substring(1);
        return("set" + Character.toUpperCase(ch) + tmp);
    }

    /**
     * Create an array of strings from a delimited string.
     * The elements in the returned array are delimited by
     * commas
     *
     * @param str the string to parse
     * @return the parsed string array, may be empty
     * if there are no tokens in the string
     * @exception ParseException if the string is null or cannot be parsed
     */
    public static String[] makeStringArray(String str) throws ParseException {
        // Example: "a, b ,c" gives {"a", "b", "c"}, and a blank string gives an empty array.
        if (str == null) throw new ParseException("cannot parse null string",0);
        StringTokenizer tok = new StringTokenizer(str);
        // Equal delimiters mean no characters are replaced. parseArray switches the tokenizer to
        // comma delimiters on its first token.
        return(parseArray(tok,' ',' '));
    }

    /**
     * Check if a string represents a logical false value
     *
     * @param str the string to check
     * @return true if the string represents false. The values
     * no, false, n and f represent false. The check is not case sensitive.
     */
    public static boolean isFalse(String str) {

        boolean ok = false;
        if (str != null) {
            str = str.trim();
            // Null or any other text, such as "maybe", gives false, so isFalse and isTrue can both
            // be false.
            ok =
                str.equalsIgnoreCase("no") ||
                str.equalsIgnoreCase("false") ||
                str.equalsIgnoreCase("n") ||
                str.equalsIgnoreCase("f");
        }
        return(ok);
    }

    /**
     * Check if a string represents a logical true value
     *
     * @param str the string to check
     * @return true if the string represents true. The values
     * yes, true, y and t represent true. The check is not case sensitive.
     */
    public static boolean isTrue(String str) {

        boolean ok = false;
        if (str != null) {
            str = str.trim();
            ok =
                str.equalsIgnoreCase("yes") ||
                str.equalsIgnoreCase("true") ||
                str.equalsIgnoreCase("y") ||
                str.equalsIgnoreCase("t");
        }
        return(ok);
    }

    /**
     * Create a field name for the specified mutator.
     * Creates the name of the field set by the specified mutator.
     *
     * @param str the name of the mutator to create the field name for
     * @return the field name or null if the supplied mutator  name is invalid
     */
    public static String mutatorToFieldName(String str) {

        // Inverse of fieldToMutatorName: "setName" gives "name", while "set" and "setup" give
        // null.
        if (str.length() < 4) return(null);
        if (!str.startsWith("set")) return(null);
        char ch = str.charAt(3);
        if (!Character.isUpperCase(ch)) return(null);
        String tmp = str.substring(4);
        return(Character.toLowerCase(ch) + tmp);
    }

    /**
     * The field length for password token generation.
     */
    private static final int PWD_MINLENGTH = 6;

    /**
     * Character sets used for password token generation.
     */
    private static final String[] PWD_CHARACTERSET = {
        "abcdefghijklmnopqrstuvwxyz",
        "ABCDEFGHIJKLMNOPQRSTUVWXYZ",
        "0123456789"
    };

    /**
     * Generate a random password token.
     * Generates a token of at least six random alpha-numeric
     * characters (a-z,A-Z,0-9), containing at least one character
     * of each class. The token is prefixed with a "B"
     *
     * @return the generated token
     */
    public static String generatePassword() {

        // initialisation

        String pwd = "B";
        // SecureRandom keeps the generated tokens unpredictable.
        Random rnd = new SecureRandom();
        int[] setCount = new int[PWD_CHARACTERSET.length];

        // generate characters

        for (int i=0; i<PWD_MINLENGTH; i++) {
            // The set is picked first, with each set equally likely, so a digit is likelier than
            // any particular letter.
            int set = rnd.nextInt(PWD_CHARACTERSET.length);
            int charIndex = rnd.nextInt(PWD_CHARACTERSET[set].length());
            char aChar = PWD_CHARACTERSET[set].charAt(charIndex);
            pwd += aChar;
            setCount[set]++;
        }

        // for all the character classes with no instances, generate an instance of a char

        for (int i=0; i<setCount.length; i++) {
            if (setCount[i] == 0) {
                int charIndex = rnd.nextInt(PWD_CHARACTERSET[i].length());
                char aChar = PWD_CHARACTERSET[i].charAt(charIndex);
                pwd += aChar;
            }
        }
        return(pwd);
    }

    /**
     * Return a hash code for a String.
     * Computes the same value as String.hashCode(); it is
     * used as the base for the password encoding method.
     *
     * @param str the string to return the hash code for
     * @return the hash code
     */
    public static int hashCode(String str) {
        int h = 0;
        int off = 0;
        int len = str.length();

        char val[] = str.toCharArray();
        for (int i = 0; i < len; i++) {
            // Overflow wraps as in String.hashCode. Example: "ab" gives 31*97 + 98 = 3105, and an
            // empty string gives 0.
            h = 31*h + val[off++];
        }
        return h;
    }

    /**
     * Parse an array of strings.
     * Parse a StringTokenizer into an array of strings.
     *
     * @param lex the parser to parse
     * @param o the original delimiter
     * @param n the new delimiter
     * @return the string array
     * @exception ParseException if the string can not be parsed.
     */
   public static String[] parseArray(
        StringTokenizer lex, char o, char n) throws ParseException {

        String value;
        Vector vect = new Vector();

        try {
            while (lex.hasMoreTokens()) {
                // nextToken(",") switches the tokenizer to comma delimiters from here on. Each
                // field is trimmed.
                value = lex.nextToken(",").trim();

                // comment lines begin with #, they can't appear
                // mid string

                if (value.startsWith("#")) continue;

                if (o != n) {
                    value = value.replace(o,n);
                }
                vect.addElement(value);
            }
            int len = vect.size();
            String[] result = new String[len];
            vect.copyInto(result);
            return(result);
        }
        catch (NoSuchElementException e) {
            // A string made only of commas, such as ",", passes hasMoreTokens but has no
            // comma-delimited token, and ends up here.
            throw new ParseException("invalid Vector string Syntax",0);
        }
    }

    /**
     * Parses a command line looking for Options. Options are
     * arguments prefixed with a '-' or '/', optionally followed by
     * a data value separated from the tag by '=' or ':'.
     * Each option is stored in decodedArgs under its upper-cased
     * tag, with its data value or an empty string.
     * Command line arguments that do not correspond to Options
     * are returned in order.
     *
     * @param decodedArgs receives the decoded options
     * @param theArgs the command line arguments
     * @return the arguments that are not options
     */
    public static Vector parseCommandLine(Properties decodedArgs, String [] theArgs) {
        int j;
        int k;
        String currentArg;
        String optionData;
        String optionChar;
        String validOptionTags = "-/";
        String dataSeparators = "=:";
        Vector otherArguments =  new Vector();

        for (j = 0; j < theArgs.length; j++) {
            currentArg = theArgs[j].trim();

            optionChar = currentArg.substring(0,1);
            if (validOptionTags.indexOf(optionChar) > -1) {
                currentArg = currentArg.substring(1);

                optionData = "";
                int sepPosition = -1;
                k = 0;
                while ((sepPosition < 0) && (k < dataSeparators.length())) {
                    // '=' is tried before ':', so "-host=a:b" stores HOST with the value "a:b".
                    sepPosition = currentArg.indexOf(dataSeparators.substring(k, k+1));
                    ++k;
                }
                if ((sepPosition > -1) && (currentArg.length() > (sepPosition + 1))) {
                    optionData = currentArg.substring(sepPosition + 1).trim();
                    currentArg = currentArg.substring(0, sepPosition);
                }

                // Tags are upper-cased, so "-v" and "/V" share the key V. A later option
                // overwrites an earlier one with the same tag.
                decodedArgs.setProperty(currentArg.toUpperCase(), optionData);
            }
            else {
                // Non-option arguments are trimmed and keep their command-line order.
                otherArguments.addElement(currentArg);
            }
        }
        return otherArguments;
    }

    /**
     * Gets the top level container of the specified containment hierarchy.
     *
     * @param cmp Component whose top level container is to be located.
     * @return The top level container of the supplied component if it is
     * a JFrame, otherwise null.
     */
    public static JFrame getRootJFrame(Container cmp) {
        Container parent;
        JFrame returnFrame = null;
        final int MAX_DEPTH = 20;
        int currentDepth;

        if (cmp != null) {
            parent = cmp;
            currentDepth = 0;
            // The climb stops after 20 parents; if the ancestor reached then is not a JFrame, null
            // is returned.
            while ((parent.getParent() != null) && (currentDepth < MAX_DEPTH)) {
                parent = parent.getParent();
                currentDepth++;
            }
            // A hierarchy rooted in anything other than a JFrame, such as a dialog, gives null, as
            // does a null argument.
            if (parent instanceof JFrame) {
                returnFrame = (JFrame) parent;
            }
        }
        return(returnFrame);
    }

}
