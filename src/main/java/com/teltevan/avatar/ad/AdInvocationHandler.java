package com.teltevan.avatar.ad;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

public class AdInvocationHandler implements InvocationHandler {
    private AdListener listener;

    public AdInvocationHandler() {
        super();
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public static Object createProxy(ClassLoader classLoader, Class<?> interfaceClass, AdListener listener) {
        AdInvocationHandler invocationHandler = new AdInvocationHandler();
        invocationHandler.setListener(listener);
        return Proxy.newProxyInstance(classLoader, new Class[]{interfaceClass}, invocationHandler);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        if (name.equals("gdtNativeSuccess")) {
            listener.onNativeAdLoaded((List<Object>) args[0]);
        } else if (name.equals("onADClosed")) {
            listener.onAdClosed(args[0]);
        }
        return null;
    }
}
