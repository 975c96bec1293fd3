/*
 * Exercises the entity graph. Nodes are added under aliases, one can be marked main, and directed
 * bindings join a referring node to a referred one. The tests cover lookups by alias, node and
 * table; reversing a binding; removing a node, whose index the next added node takes; and value
 * equality of graphs that carry condition groups. Two of the shared nodes map the same table under
 * different aliases, so table lookups see two matches.
 */
package ru.cg.webbpm.modules.database.bean.entity_graph;

import java.util.List;

import org.junit.jupiter.api.Test;

import ru.cg.webbpm.modules.database.bean.QueryTable;
import ru.cg.webbpm.modules.database.bean.entity_graph.condition.Condition;
import ru.cg.webbpm.modules.database.bean.entity_graph.condition.ConditionGroup;
import ru.cg.webbpm.modules.database.bean.entity_graph.condition.Operation;
import ru.cg.webbpm.modules.database.bean.entity_graph.condition.Operator;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DefaultEntityGraphTest {

    /**
     * Constant nodes are shared by all tests. AUTHOR and SIGNER both map app.person, so a unique
     * lookup on that table finds two nodes.
     */
    private static final DefaultGraphNode DOC = new DefaultGraphNode("app", "document", "doc");
    private static final DefaultGraphNode AUTHOR = new DefaultGraphNode("app", "person", "author");
    private static final DefaultGraphNode SIGNER = new DefaultGraphNode("app", "person", "signer");

    /**
     * Builds a binding from refOn to refTo that joins column refTo + "_id" of refOn to column id
     * of refTo. For example, ("doc", "author") joins doc.author_id to author.id.
     */
    private static DefaultGraphBinding binding(String refOn, String refTo) {
        return DefaultGraphBinding.create(refOn, refTo,
                new EntityColumn(refOn, refTo + "_id"), new EntityColumn(refTo, "id"), true);
    }

    @Test
    void buildsAndReadsGraph() {
        // The graph is created with 1 yet takes three nodes, so the test expects it to accept more
        // nodes than that number.
        DefaultEntityGraph graph = DefaultEntityGraph.create(1);
        graph.addNode(DOC);
        graph.addNode(AUTHOR);
        graph.addNode(SIGNER);
        graph.markMainNode("doc");
        DefaultGraphBinding toAuthor = binding("doc", "author");
        // Bindings can be added by alias or by node object; this test uses both forms.
        graph.addNewBinding("doc", "author", toAuthor);
        graph.addNewBinding(DOC, SIGNER, binding("doc", "signer"));

        assertEquals(DOC, graph.getMainNode());
        assertSame(AUTHOR, graph.getNodeByName("author"));
        assertTrue(graph.isBindingExistBetween("doc", "author"));
        // Bindings are directed: doc to author exists, author to doc does not.
        assertFalse(graph.isBindingExistBetween(AUTHOR, DOC));
        assertSame(toAuthor, graph.getBindingExistBetween(DOC, AUTHOR));
        // The binding ending at a node is found by that end node. Nothing ends at doc, so the
        // lookup returns null.
        assertSame(toAuthor, graph.getBindingByEndNode(AUTHOR));
        assertNull(graph.getBindingByEndNode(DOC));
        assertEquals(2, graph.getBindings().size());
        // Table lookups return nodes in insertion order. The unique lookup throws
        // IllegalStateException both for two matches and for none.
        assertEquals(List.of(AUTHOR, SIGNER), graph.getNodesByTable("app", "person"));
        assertEquals(DOC, graph.getUniqueNodeByTable("app", "document"));
        assertThrows(IllegalStateException.class, () -> graph.getUniqueNodeByTable("app", "person"));
        assertThrows(IllegalStateException.class, () -> graph.getUniqueNodeByTable("app", "nothing"));
        // getTables is expected to give one QueryTable per node, keeping duplicates. These
        // expected values use a null alias because QueryTable equality ignores the alias, so the
        // next assertion checks the aliases separately.
        assertEquals(List.of(new QueryTable("app", "document", null), new QueryTable("app", "person", null),
                new QueryTable("app", "person", null)), graph.getTables());
        assertEquals(List.of("doc", "author", "signer"),
                graph.getTables().stream().map(QueryTable::getAlias).toList());
    }

    @Test
    void revertSwapsColumnsNamesAndDirection() {
        DefaultEntityGraph graph = DefaultEntityGraph.create();
        graph.addNode(DOC);
        graph.addNode(AUTHOR);
        graph.addNewBinding(DOC, AUTHOR, binding("doc", "author"));

        // Reverting swaps both the direction and the ends. refOn becomes author with column
        // author.id, refTo becomes doc with column doc.author_id, and the old doc-to-author
        // binding disappears.
        graph.revertBindingBetween("doc", "author");

        assertFalse(graph.isBindingExistBetween(DOC, AUTHOR));
        DefaultGraphBinding reverted = graph.getBindingExistBetween(AUTHOR, DOC);
        assertEquals("author", reverted.getRefOnEntityName());
        assertEquals("doc", reverted.getRefToEntityName());
        assertArrayEquals(new EntityColumn[]{new EntityColumn("author", "id")}, reverted.getRefOnColumns());
        assertArrayEquals(new EntityColumn[]{new EntityColumn("doc", "author_id")}, reverted.getRefToColumns());
    }

    @Test
    void removalFreesTheIndexAndRefusesTheMainNode() {
        DefaultGraphNode added = new DefaultGraphNode("app", "stamp", "stamp");
        // The graph is created with 3, and the matrix is expected to keep length 3 after removing
        // author. The newly added stamp node is expected to take the freed index 1.
        DefaultEntityGraph graph = DefaultEntityGraph.create(3);
        graph.addNode(DOC);
        graph.addNode(AUTHOR);
        graph.addNode(SIGNER);
        graph.addNewBinding(DOC, SIGNER, binding("doc", "signer"));

        // Removing author must leave signer at index 2 with its binding from doc intact.
        graph.removeNodeByName("author");
        assertNull(graph.getNodeByName("author"));
        graph.addNode(added);

        assertEquals(3, graph.getMatrix().length);
        assertEquals(1, graph.getIndexByNode(added));
        assertEquals(2, graph.getIndexByNode(SIGNER));
        assertTrue(graph.isBindingExistBetween("doc", "signer"));
        // The new node at the freed index shows no binding from doc.
        assertFalse(graph.isBindingExistBetween("doc", "stamp"));
        // Removing doc must throw IllegalArgumentException. Asking for the index of the removed
        // author must throw as well.
        assertThrows(IllegalArgumentException.class, () -> graph.removeNodeByName("doc"));
        assertThrows(IllegalArgumentException.class, () -> graph.getIndexByNode(AUTHOR));
    }

    /**
     * Builds a two-node graph with a condition group on the binding and a nested group on the
     * graph itself. Only the nested condition's value varies, so graph equality must reach down to
     * that value.
     */
    private static DefaultEntityGraph buildGraph(Object conditionValue) {
        DefaultEntityGraph graph = DefaultEntityGraph.create();
        graph.addNode(DOC);
        graph.addNode(AUTHOR);
        DefaultGraphBinding binding = binding("doc", "author");
        binding.setConditionGroup(new ConditionGroup(Operator.AND,
                List.of(new Condition(new EntityColumn("author", "active"), Operation.EQUAL, true)), List.of()));
        graph.addNewBinding(DOC, AUTHOR, binding);
        ConditionGroup nested = new ConditionGroup(Operator.OR,
                List.of(new Condition(new EntityColumn("doc", "state"), Operation.EQUAL, conditionValue)), List.of());
        graph.setConditionGroup(new ConditionGroup(Operator.AND, List.of(), List.of(nested)));
        return graph;
    }

    @Test
    void graphsBuiltAlikeAreEqual() {
        // Separately built graphs with the same content must be equal and have equal hash codes.
        // Changing only the nested value from NEW to SIGNED must break equality.
        assertEquals(buildGraph("NEW"), buildGraph("NEW"));
        assertEquals(buildGraph("NEW").hashCode(), buildGraph("NEW").hashCode());
        assertNotEquals(buildGraph("NEW"), buildGraph("SIGNED"));
    }
}
