package com.torvatec.psdz.common.registry.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.torvatec.psdz.common.registry.ServiceConfiguration;

/**
 * Marks an internal service and names the class the registry builds for it.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RegistryTypeInternal {

	ServiceConfiguration.ServiceScope scope() default ServiceConfiguration.ServiceScope.SINGLETON;

	Class<?> implementor();
}
