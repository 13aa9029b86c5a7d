/*
 * Converts between org.json objects and Java beans by reflection. parseJsonToObject copies
 * matching keys, as strings, into the fields of a model and its direct superclass, and turns array
 * values into lists through parseJsonToObjects. beanToJson goes the other way by calling each
 * field's getter through invokeMethod. jsonToBeans and jsonToBean map only fields marked with
 * BeanTarget, and use the class's annotation to choose the key that holds the data. Failures are
 * printed and show up as null or partial results rather than as exceptions.
 */
package com.renrirex.commerceonline.core.json;

import com.renrirex.commerceonline.annotation.BeanTarget;
import com.renrirex.commerceonline.com.GetterUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    /**
     * *******************************JSON To Object
     * ***************************************************************
     */

    /**
     * JSON对象转成Java对象
     *
     * 注意：值为JSON数组的属性会被解析为List，此时childModelClassName参数必须为List元素对应的类名
     *
     * @param model                model的Class信息
     * @param json                 JSON对象
     * @param childModelClassName List元素的类名，无List属性时可传空
     * @return model实例，失败时返回null
     */
    public static <T> T parseJsonToObject(Class<T> model, JSONObject json, String childModelClassName) {
        T dataModel = null;
        try {
            // Needs a no-argument constructor the caller can reach; otherwise the catch below
            // returns null.
            dataModel = model.newInstance();
            // Only the direct superclass is read, not classes further up; for a model that extends
            // Object directly, this loop finds no fields.
            Class superclass = dataModel.getClass().getSuperclass();
            if (superclass != null) {
                Field[] field = superclass.getDeclaredFields();
                for (int i = 0; i < field.length; i++) {
                    Field f = field[i];
                    f.setAccessible(true);
                    if (json.has(f.getName())) {
                        // Every value is stored as its toString text, so target fields must be
                        // String; any other field type makes set throw, and the whole result
                        // becomes null. This loop has no list case, so arrays also arrive as text.
                        String objValue = json.get(f.getName()).toString();
                        f.set(dataModel, objValue);
                    }
                }
            }
            Field[] field = dataModel.getClass().getDeclaredFields();
            for (int i = 0; i < field.length; i++) {
                Field f = field[i];
                f.setAccessible(true);
                if (json.has(f.getName())) {
                    String objValue = json.get(f.getName()).toString();
                    // A value whose text starts with "[" is read as an array. For example,
                    // {"items":[{...}]} builds a List of the class named by childModelClassName
                    // and stores it in items. The empty check keeps substring(0, 1) from throwing
                    // on "".
                    if (!"".equals(objValue) && "[".equals(objValue.substring(0, 1))) {
                        // childModelClassName must be a fully qualified class with a no-argument
                        // constructor; the instance is made only to get its Class. A null or empty
                        // name throws, and the result becomes null.
                        Object childModel = Class.forName(childModelClassName).newInstance();
                        JSONArray arr = json.getJSONArray(f.getName());
                        // Each element is parsed with an empty child class name, so an element
                        // that itself contains an array fails and is added to the list as null.
                        List list = parseJsonToObjects(childModel.getClass(), arr);
                        f.set(dataModel, list);
                    } else {
                        f.set(dataModel, objValue);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure discards the fields already set and returns null.
            dataModel = null;
        }

        return dataModel;
    }

    /**
     * 将JSON数组中的每个对象转换为model实例
     *
     * @param model   model的Class信息
     * @param jsonArr JSON数组
     * @return List model对象列表
     */
    public static List parseJsonToObjects(Class model, JSONArray jsonArr) {
        List list = new ArrayList();
        try {
            // An element that is not a JSONObject makes getJSONObject throw, so the loop stops and
            // the list keeps only earlier elements. Elements that fail to parse are added as null.
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject json = jsonArr.getJSONObject(i);
                list.add(JsonParser.parseJsonToObject(model, json, ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 将JSON数组中的每个对象转换为model实例
     * @param model                  model的Class信息
     * @param jsonArr             JSON数组
     * @param childModelClassName 必须写列表对象的Class名字,需要包名在前。 ex: "com.user.server.Test"
     * @return List model对象列表
     */
    public static List parseJsonToObjects(Class model, JSONArray jsonArr, String childModelClassName) {
        List list = new ArrayList();
        try {
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject json = jsonArr.getJSONObject(i);
                // The same childModelClassName is passed to every element, unlike the two-argument
                // form, which passes "".
                list.add(JsonParser.parseJsonToObject(model, json, childModelClassName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 根据对象获得属性
     *
     * @param aObject     对象
     * @param aFieldName 对象属性
     * @return 属性值
     */
    private static Object getFieldValue(Object aObject, String aFieldName) {
        // Searches the object's class and then each superclass, so private inherited fields are
        // found; returns null when no field matches or the read fails.
        Field field = getClassField(aObject.getClass(), aFieldName);
        Object fieldContent = null;
        if (field != null) {

            field.setAccessible(true);
            try {
                fieldContent = field.get(aObject);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return fieldContent;
    }

    /**
     * 根据类获得属性
     *
     * @param aClazz     类
     * @param aFieldName 类属性
     * @return 属性
     */
    private static Field getClassField(Class aClazz, String aFieldName) {
        // getDeclaredFields covers every access level but only this class, hence the walk upward
        // below. The first match wins, so a subclass field hides a superclass field of the same
        // name.
        Field[] declaredFields = aClazz.getDeclaredFields();
        for (Field field : declaredFields) {
            if (field.getName().equals(aFieldName)) {
                return field;
            }
        }

        Class superClass = aClazz.getSuperclass();
        if (superClass != null) {// 简单的递归一下
            return getClassField(superClass, aFieldName);
        }

        // Reached once Object has been searched without a match.
        return null;
    }

    /**
     * *******************************Object To JSON
     * ***************************************************************
     */

    /**
     * 根据对象动态生成这个对象对应的JSON，包括父类的属性一起生成（boolean属性除外）
     */
    public static JSONObject beanToJson(Object o) {
        Field[] f = o.getClass().getDeclaredFields();// 获取本身属性
        Class superClass = o.getClass().getSuperclass();
        Field[] ff = superClass.getDeclaredFields();// 获取父类属性
        JSONObject json = new JSONObject();
        for (int i = 0; i < ff.length; i++) {
            Field field = ff[i];
            // Only primitive boolean fields are left out; a Boolean wrapper field is still
            // written.
            if (field.getType().getName().equals("boolean") == false) {
                try {
                    // The value comes from the getter, not the field. When invokeMethod returns
                    // null, org.json's put with null removes the key, so that field is absent from
                    // the output.
                    json.put(ff[i].getName(), invokeMethod(o, ff[i].getName()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        for (int i = 0; i < f.length; i++) {
            Field field = f[i];
            if (field.getType().getName().equals("boolean") == false) {

                try {
                    // Own fields are written after superclass fields, so a key shared by both ends
                    // up with the subclass getter's value.
                    json.put(f[i].getName(), invokeMethod(o, f[i].getName()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        return json;
    }

    /**
     * 根据属性名调用对应的get()方法取出值
     *
     * @param owner     对象
     * @param fieldName 属性名
     * @return 属性值，值为null时返回""，调用失败时返回null
     */
    public static Object invokeMethod(Object owner, String fieldName) {
        Class[] arg = null;
        Method method;
        Object object = null;
        Class ownerClass = owner.getClass();
        try {
            // The getter name comes from GetterUtil.toGetter. getMethod finds only public methods,
            // inherited ones included, and the null argument array means a getter with no
            // parameters.
            method = ownerClass.getMethod(GetterUtil.toGetter(fieldName), arg);
            object = method.invoke(owner);
            if (object != null) {
                // Prints each non-null value to standard output.
                System.out.println(object.toString());
                return object;
            } else {
                // A null getter result becomes "", so the key stays in the JSON as an empty
                // string.
                return "";
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Reached when the getter is missing, not accessible, or throws; InvocationTargetException
        // wraps whatever the getter threw.
        return null;
    }


    public static List<?> jsonToBeans(Class clazz, JSONObject json) {
        List<Object> list = new ArrayList<Object>();
        // The class-level BeanTarget names the key of the array to read; without the annotation an
        // empty list is returned.
        BeanTarget classBT = (BeanTarget) clazz.getAnnotation(BeanTarget.class);
        if (classBT != null) {
            try {
                // A missing key or non-array value throws, and nothing is returned. A failure
                // later in the loop keeps the beans already added.
                JSONArray jsonArr = json.getJSONArray(classBT.value());
                for (int i = 0; i < jsonArr.length(); i++) {
                    Object o = clazz.newInstance();
                    JSONObject jsonObj = jsonArr.getJSONObject(i);
                    // Only fields declared on clazz itself are set; inherited fields keep their
                    // defaults.
                    Field[] fields = clazz.getDeclaredFields();
                    for (Field field : fields) {
                        BeanTarget bt = field.getAnnotation(BeanTarget.class);
                        if (bt != null) {
                            field.setAccessible(true);
                            // opt gives null for a missing key, and the raw JSON value is stored
                            // unconverted. A type mismatch, or null on a primitive field, makes
                            // set throw and ends the loop.
                            field.set(o, jsonObj.opt(bt.value()));
                        }
                    }
                    list.add(o);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return list;

    }

    public static Object jsonToBean(Class clazz, JSONObject json) {
        Object o = null;
        // The class-level BeanTarget names the key of a single nested object; without the
        // annotation null is returned.
        BeanTarget classBT = (BeanTarget) clazz.getAnnotation(BeanTarget.class);
        if (classBT != null) {
            try {
                // A missing key throws here before any instance exists, so null is returned. A
                // failure after the instance is created returns it partly filled, since o is
                // already assigned.
                JSONObject jsonObj = json.getJSONObject(classBT.value());
                Field[] fields = clazz.getDeclaredFields();
                o = clazz.newInstance();
                for (Field field : fields) {
                    BeanTarget fieldBT = field.getAnnotation(BeanTarget.class);

                    // Only fields carrying BeanTarget are set; any other declared field is skipped.
                    if (fieldBT == null) {
                        continue;
                    }
                    field.setAccessible(true);
                    // Same rule as in jsonToBeans: a missing key stores null. A type mismatch
                    // throws and leaves the later fields unset.
                    Object value = jsonObj.opt(fieldBT.value());
                    field.set(o, value);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return o;

    }
}
