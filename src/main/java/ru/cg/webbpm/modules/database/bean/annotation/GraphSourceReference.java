package ru.cg.webbpm.modules.database.bean.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Аннотация указывающая, что класс является индикатором поиска иереверхии реализаций для DefaultEntityGraph
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface GraphSourceReference {

    /**
     * Type-level counterpart of GraphSource, inherited by subclasses of the annotated class.
     */
    Class<?> value();

}
