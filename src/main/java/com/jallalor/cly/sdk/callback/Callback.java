/*
 * Abstract callback base with empty event hooks, so subclasses override only what they need, plus
 * a reflective lookup of the concrete class bound to T.
 */
package com.jallalor.cly.sdk.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public abstract class Callback<T> implements ICallback<T> {
    /**
     * Walks up from the runtime class; for class A extends Callback<Foo>, the generic superclass
     * Callback<Foo> yields Foo.class. A type-variable argument, as with a ProxyCallback<T>
     * instance, stops the search, which then logs and returns null.
     */
    public Class<T> getTypeArgumentClass(){
        Class cls = getClass();
        Type type;
        while (cls != null && (type = cls.getGenericSuperclass()) != null){
            if (type instanceof ParameterizedType){
                ParameterizedType pt = (ParameterizedType) type;
                Type[] types = pt.getActualTypeArguments();
                if(types != null && types.length >= 1){
                    if (types[0] instanceof TypeVariable) {
                        break;
                    }
                    return (Class<T>) types[0];
                }
            }
            cls = cls.getSuperclass();
        }
        System.out.println("###getTypeArgumentClass:"+this.getClass().getSimpleName());
        return null;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onErro(Throwable throwable) {

    }

    @Override
    public void onNext(T request) {

    }

    @Override
    public void onComplete() {

    }
}
