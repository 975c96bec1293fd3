package ru.cg.webbpm.modules.database.bean.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import ru.cg.webbpm.modules.database.bean.entity_graph.EntityColumnType;

/**
 * Аннотация нужна для указания типа возвращаемого значения для случаев, когда оно не поддается явной рефлексии.
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TypedColumn {
    /**
     * An array, so one field can declare several column types.
     */
    EntityColumnType[] colTypes();
}
