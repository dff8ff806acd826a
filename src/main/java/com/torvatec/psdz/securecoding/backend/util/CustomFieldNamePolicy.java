/*
 * Gson naming strategy that gives each field the JSON name set in its JAXB XmlElement or
 * XmlAttribute annotation, so the generated XML-bound classes use the same names in JSON.
 */
package com.torvatec.psdz.securecoding.backend.util;

import com.google.gson.FieldNamingStrategy;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Field Name Providing class by Annotation Gson
 */
public class CustomFieldNamePolicy implements FieldNamingStrategy {

  @Override
  public String translateName(Field paramField) {
    Annotation annotationName = null;
    if (null != (annotationName = paramField.getAnnotation(XmlElement.class))) {
      String name = ((XmlElement) annotationName).name();
      // "##default" is the JAXB value for an unset name. In that case, or with no annotation, the
      // Java field name is used, and a field with XmlElement is never checked for XmlAttribute.
      if (!"##default".equals(name)) {
        return name;
      }
    } else if (null != (annotationName = paramField.getAnnotation(XmlAttribute.class))) {
      String name = ((XmlAttribute) annotationName).name();
      if (!"##default".equals(name)) {
        return name;
      }
    }
    return paramField.getName();
  }

}
