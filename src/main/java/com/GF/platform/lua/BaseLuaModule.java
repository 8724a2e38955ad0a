/*
 * Reflection-based base for modules callable from Lua. Subclasses mark methods with @LuaMethod,
 * and generateMethods scans them once into a cached list of MethodInfo. Callers then address a
 * method by its position in that list through getMethod. Each MethodInfo picks one argument
 * extractor per parameter type when it is built. Its invoke reads the incoming ReadableNativeArray
 * element by element and calls the method reflectively on this module inside a Systrace section.
 * generateMethods must run before getMethod, which otherwise returns null.
 */
package com.GF.platform.lua;

import com.facebook.react.bridge.NativeArgumentsParseException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.UnexpectedNativeTypeException;
import com.facebook.systrace.Systrace;
import com.facebook.systrace.SystraceMessage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public abstract class BaseLuaModule {

    public BaseLuaModule(ReactApplicationContext reactContext) {
        this.mReactApplicationContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return this.mReactApplicationContext;
    }

    /**
     * getName feeds the duplicate-name error, each method's trace name and invoke's error
     * messages, so it should return the same value for the module's whole life.
     */
    public abstract void destroy();
    public abstract String getName();


    /**
     * Null until generateMethods runs; afterwards it is the fixed list that method ids index into.
     */
    private List<MethodInfo> mMethods;
    private final ReactApplicationContext mReactApplicationContext;

    /**
     * Ids are positions in the list from generateMethods, and an id outside that list makes
     * List.get throw IndexOutOfBoundsException.
     */
    public final MethodInfo getMethod(int id) {
        if (mMethods != null) {
            return mMethods.get(id);
        }

        return null;
    }

    public final List<MethodInfo> generateMethods() {
        // Cached after the first call, so later calls return the same list and skip reflection.
        if (mMethods != null) return mMethods;

        Map<String, MethodInfo> mMethodsInfo = new HashMap<>();

        // getDeclaredMethods sees only methods declared on the runtime class itself, so annotated
        // methods inherited from an intermediate superclass are not registered.
        Class<? extends BaseLuaModule> superClass = getClass();
        Method[] classMethods = superClass.getDeclaredMethods();
        for (int i=0; i<classMethods.length; i++) {
            Method classMethod = classMethods[i];
            if (classMethod.getAnnotation(LuaMethod.class) != null) {
                String methodName = classMethod.getName();
                // Names must be unique because the map is keyed by name, so two annotated
                // overloads such as i(String) and i(String, int) throw here.
                if (mMethodsInfo.containsKey(methodName)) {
                  throw new IllegalArgumentException("Module " + getName() + " method name already registered: " + methodName);
                }
                mMethodsInfo.put(methodName, new MethodInfo(classMethod, methodName));
            }
        }

        // The order comes from HashMap iteration, not declaration order, so callers should take
        // ids from the returned list rather than assume an order.
        mMethods = new ArrayList<>();
        for (MethodInfo methodInfo : mMethodsInfo.values()) {
            mMethods.add(methodInfo);
        }

        return mMethods;
    }

    /**
     * Stateless shared extractors, one per supported parameter kind; each reads element atIndex of
     * the argument array in the form the parameter needs.
     */
    private static final ArgumentExtractor<Boolean> ARGUMENT_EXTRACTOR_BOOLEAN =
        new ArgumentExtractor<Boolean>() {
            @Override
            public Boolean extractArgument(ReadableNativeArray jsArguments, int atIndex) {
                return jsArguments.getBoolean(atIndex);
            }
        };

    private static final ArgumentExtractor<Double> ARGUMENT_EXTRACTOR_DOUBLE =
        new ArgumentExtractor<Double>() {
            @Override
            public Double extractArgument(ReadableNativeArray jsArguments, int atIndex) {
                return jsArguments.getDouble(atIndex);
            }
        };

    /**
     * Narrowed from double, so precision beyond what a float holds is lost.
     */
    private static final ArgumentExtractor<Float> ARGUMENT_EXTRACTOR_FLOAT =
        new ArgumentExtractor<Float>() {
            @Override
            public Float extractArgument(ReadableNativeArray jsArguments, int atIndex) {
                return (float) jsArguments.getDouble(atIndex);
            }
        };

    private static final ArgumentExtractor<Integer> ARGUMENT_EXTRACTOR_INTEGER =
        new ArgumentExtractor<Integer>() {
            @Override
            public Integer extractArgument(ReadableNativeArray jsArguments, int atIndex) {
                // Numbers arrive as doubles and the cast truncates toward zero, so 3.9 becomes 3
                // and -2.7 becomes -2.
                return (int) jsArguments.getDouble(atIndex);
            }
        };

    private static final ArgumentExtractor<String> ARGUMENT_EXTRACTOR_STRING =
        new ArgumentExtractor<String>() {
            @Override
            public String extractArgument(ReadableNativeArray jsArguments, int atIndex) {
                return jsArguments.getString(atIndex);
            }
        };

    /**
     * Chosen for parameters declared as ReadableArray; see buildArgumentExtractors.
     */
    private static final ArgumentExtractor<ReadableNativeArray> ARGUMENT_EXTRACTOR_ARRAY =
        new ArgumentExtractor<ReadableNativeArray>() {
            @Override
            public ReadableNativeArray extractArgument(ReadableNativeArray jsArguments, int atIndex) {
                return jsArguments.getArray(atIndex);
            }
        };

    private static final ArgumentExtractor<ReadableMap> ARGUMENT_EXTRACTOR_MAP =
        new ArgumentExtractor<ReadableMap>() {
            @Override
            public ReadableMap extractArgument(ReadableNativeArray jsArguments, int atIndex) {
                return jsArguments.getMap(atIndex);
            }
        };

    private static final ArgumentExtractor<LuaCallback> ARGUMENT_EXTRACTOR_CALLBACK =
        new ArgumentExtractor<LuaCallback>() {
            @Nullable
            @Override
            public LuaCallback extractArgument(ReadableNativeArray jsArguments, int atIndex) {
                // A null element yields a null callback, so Lua can omit it; otherwise the element
                // is a numeric function id, truncated to int.
                if (jsArguments.isNull(atIndex)) {
                    return null;
                }
                int funcId = (int)jsArguments.getDouble(atIndex);
                return new LuaCallback(funcId);
            }
        };

    private static abstract class ArgumentExtractor<T> {
        @Nullable
        public abstract T extractArgument(ReadableNativeArray jsArguments, int atIndex);
    }

    /**
     * Binds one annotated method; its extractors and argument buffer are sized to the parameter
     * count once, at construction.
     */
    public class MethodInfo {
        private final ArgumentExtractor[] mArgumentExtractors;
        private Method mMethod;
        private String mMethodName;
        /**
         * Reused by every invoke of this method; each call overwrites all slots before the
         * reflective call.
         */
        private final Object mArguments[];
        private final String mTraceName;

        public MethodInfo(Method method, String methodName) {
            mMethod = method;
            mMethodName = methodName;
            Class[] paramTypes = method.getParameterTypes();
            mArgumentExtractors = buildArgumentExtractors(paramTypes);
            mArguments = new Object[paramTypes.length];
            // For example, module LuaFS with method mkdirs gives the trace name LuaFS.mkdirs.
            mTraceName = BaseLuaModule.this.getName() + "." + mMethod.getName();
        }

        public String getName() {
            return mMethodName;
        }

        /**
         * Matching is by exact class, so other types such as long or ReadableNativeMap are
         * rejected, and the exception surfaces from generateMethods while the module is scanned.
         */
        private ArgumentExtractor[] buildArgumentExtractors(Class[] paramTypes) {
            ArgumentExtractor[] extractors = new ArgumentExtractor[paramTypes.length];
            for (int i=0; i<paramTypes.length; i++) {
                Class paramClazz = paramTypes[i];
                if (paramClazz == Boolean.class || paramClazz == boolean.class) {
                    extractors[i] = ARGUMENT_EXTRACTOR_BOOLEAN;
                } else if (paramClazz == Integer.class || paramClazz == int.class) {
                    extractors[i] = ARGUMENT_EXTRACTOR_INTEGER;
                } else if (paramClazz == Double.class || paramClazz == double.class) {
                    extractors[i] = ARGUMENT_EXTRACTOR_DOUBLE;
                } else if (paramClazz == Float.class || paramClazz == float.class) {
                    extractors[i] = ARGUMENT_EXTRACTOR_FLOAT;
                } else if (paramClazz == String.class) {
                    extractors[i] = ARGUMENT_EXTRACTOR_STRING;
                } else if (paramClazz == LuaCallback.class) {
                    extractors[i] = ARGUMENT_EXTRACTOR_CALLBACK;
                } else if (paramClazz == ReadableMap.class) {
                    extractors[i] = ARGUMENT_EXTRACTOR_MAP;
                } else if (paramClazz == ReadableArray.class) {
                    extractors[i] = ARGUMENT_EXTRACTOR_ARRAY;
                } else {
                    throw new RuntimeException("Got unknown argument class: " + paramClazz.getSimpleName());
                }
            }
            return extractors;
        }

        public void invoke(ReadableNativeArray parameters) {
            // The section opened here is closed in the finally block even when extraction or the
            // call throws.
            SystraceMessage.beginSection(0L, "callLuaModuleMethod")
            .arg("method", mTraceName).flush();

            // Declared outside the loop so the catch can report which argument failed.
            int index = 0;
            try {
                try {
                    // Parameter i is read from array element i, and the array's length is not
                    // compared with the parameter count here.
                    for (; index < mArgumentExtractors.length; index++) {
                        mArguments[index] = mArgumentExtractors[index].extractArgument(parameters, index);
                    }
                } catch (UnexpectedNativeTypeException e) {
                    // Adds module, method and argument index to the type error, for example
                    // "(constructing arguments for LuaHttp.request at argument index 2)".
                    throw new NativeArgumentsParseException(
                        e.getMessage()
                            + " (constructing arguments for "
                            + BaseLuaModule.this.getName() + "." + mMethod.getName()
                            + " at argument index "
                            + index + ')'
                        , e);
                }

                try {
                    mMethod.invoke(BaseLuaModule.this, mArguments);
                } catch (IllegalArgumentException e) {
                    throw new RuntimeException("Could not invoke " + BaseLuaModule.this.getName() + "." + mMethod.getName(), e);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Could not invoke " + BaseLuaModule.this.getName() + "." + mMethod.getName(), e);
                } catch (InvocationTargetException e) {
                    // Runtime exceptions thrown by the method itself are rethrown unwrapped so
                    // callers see the original type; checked ones stay wrapped.
                    if (e.getCause() instanceof RuntimeException) {
                        throw (RuntimeException) e.getCause();
                    }
                    throw new RuntimeException("Could not invoke " + BaseLuaModule.this.getName() + "." + mMethod.getName(), e);
                }
            } finally {
                Systrace.endSection(0L);
            }

        }
    }

}
