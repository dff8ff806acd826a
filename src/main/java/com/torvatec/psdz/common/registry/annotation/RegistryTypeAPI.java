package com.torvatec.psdz.common.registry.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.torvatec.psdz.common.registry.ServiceConfiguration;

/**
 * Marks a public API service. The implementor is named by its class name, since the API does not see the facades.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RegistryTypeAPI {

	ServiceConfiguration.ServiceScope scope() default ServiceConfiguration.ServiceScope.SINGLETON;

	String implementor();
}
