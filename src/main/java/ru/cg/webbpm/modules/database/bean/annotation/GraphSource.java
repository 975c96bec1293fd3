/*
 * Field annotation read at runtime that names a class in value, a scan mode defaulting to
 * CLOSEST_ANCESTOR and a singleSource flag defaulting to true; the nested ScanMode enum lists the
 * five modes that can be chosen.
 */
package ru.cg.webbpm.modules.database.bean.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация указывающая, что поле является индикатором поиска иереверхии реализаций для DefaultEntityGraph
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface GraphSource {

    Class<?> value();

    ScanMode scanMode() default ScanMode.CLOSEST_ANCESTOR;

    boolean singleSource() default true;

    enum ScanMode {
        SELF,
        SELF_AND_CLOSEST_ANCESTOR,
        CLOSEST_ANCESTOR,
        CLOSEST_PROPERTY_CONTEXT,
        HIERARCHY
    }
}
