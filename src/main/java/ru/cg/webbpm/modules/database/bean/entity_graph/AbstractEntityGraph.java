/*
 * Keeps a directed graph of entity nodes in a square adjacency matrix whose row is the start node
 * and column the end node, each cell holding one binding or null. Nodes are reachable three ways
 * that addNode and removeNodeByName keep in step: by matrix index, in insertion order through a
 * list, and by alias. Subclasses supply the typed array through createGraphMatrix, which is also
 * used when the matrix grows. Binding methods resolve nodes to indices by a linear search, so
 * every node passed in must already have been added, and every name must be the alias of an added
 * node.
 */
package ru.cg.webbpm.modules.database.bean.entity_graph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import ru.cg.webbpm.modules.database.bean.QueryTable;

public abstract class AbstractEntityGraph<B extends DefaultGraphBinding, N extends DefaultGraphNode> {
    private Map<Integer, N> nodeByIndex;
    private List<N> nodes;

    private Map<String, N> nodeByEntityName;

    /**
     * matrix[start][end] holds the binding from start node to end node, or null; its size is the
     * capacity, not the node count.
     */
    private B[][] matrix;
    /**
     * Starts at 0, so before markMainNode is called the main node is whichever node sits at index
     * 0.
     */
    private int mainNodeIndex;


    protected AbstractEntityGraph(int entityCount) {
        this.matrix = createGraphMatrix(entityCount);
        this.nodes = new LinkedList<>();
        this.nodeByIndex = new HashMap<>();

        this.nodeByEntityName = new HashMap<>();
    }

    protected abstract B[][] createGraphMatrix(int entityCount);

    private void increaseMatrixSize() {
        // grow both dimensions, at least by one, keeping existing bindings
        int newSize = this.matrix.length + Math.max(1, this.matrix.length / 10);
        B[][] newMatrix = createGraphMatrix(newSize);
        // Copies each old row into the start of the new, larger row; cells beyond the old size
        // stay null.
        for (int i = 0; i < this.matrix.length; i++) {
            System.arraycopy(this.matrix[i], 0, newMatrix[i], 0, this.matrix[i].length);
        }
        this.matrix = newMatrix;
    }

    public void addNode(N newNode) {
        // Takes the smallest index not in use, so a gap left by removeNodeByName is filled first;
        // with nodes at 0, 1 and 3 the new node gets 2.
        int index = 0;
        while (this.nodeByIndex.containsKey(index)) {
            index++;
        }
        // The free index can only equal the capacity when every slot below it is taken, so one
        // growth step is enough.
        if (index == this.matrix.length) {
            increaseMatrixSize();
        }
        this.nodeByIndex.put(index, newNode);
        this.nodes.add(newNode);

        // A second node with the same alias replaces the first in the name map only; both stay in
        // the list and in the index map.
        this.nodeByEntityName.put(newNode.getAlias(), newNode);
    }

    public void addNewBinding(N startNode, N endNode, B newBinding) {
        // Overwrites any binding already stored for this ordered pair; the reverse direction is a
        // separate cell.
        matrix[getIndexByNode(startNode)][getIndexByNode(endNode)] = newBinding;
    }

    public void addNewBinding(String startEntityName, String endEntityName, B newBinding) {
        addNewBinding(nodeByEntityName.get(startEntityName), nodeByEntityName.get(endEntityName), newBinding);
    }

    public B[][] getMatrix() {
        return this.matrix;
    }

    public N getNodeByIndex(int index) {
        return this.nodeByIndex.get(index);
    }

    public int getIndexByNode(N node) {
        // Scans the index map comparing with equals, so the cost grows with the node count; a node
        // that was never added or was removed leads to IllegalArgumentException.
        Optional<Map.Entry<Integer, N>> target = nodeByIndex.entrySet()
                .stream()
                .filter(integerEntityEntry -> integerEntityEntry.getValue().equals(node))
                .findFirst();
        if (target.isPresent()) {
            return target.get().getKey();
        } else {
            throw new IllegalArgumentException("Node" + node.getAlias() + " doesn't exisits in this graph!!!!");
        }

    }

    public N getNodeByName(String entityName) {
        return this.nodeByEntityName.get(entityName);
    }

    /**
     * Several nodes can share one table under different aliases, so this can return more than one
     * node.
     */
    public List<N> getNodesByTable(String schema, String table) {
        return nodes.stream()
                .filter(node -> node.getTableName().equals(table) && node.getSchemaName().equals(schema))
                .collect(Collectors.toList());
    }

    /**
     * Throws IllegalStateException unless exactly one node uses the table.
     */
    public N getUniqueNodeByTable(String schema, String table) {
        List<N> nodes = getNodesByTable(schema, table);
        if (nodes.size() > 1) {
            throw new IllegalStateException("non unique node with schema=" + schema + " table=" + table);
        }
        if (nodes.size() == 0) {
            throw new IllegalStateException("node with schema=" + schema + " table=" + table + " does not find");
        }
        return nodes.get(0);
    }

    public List<N> getNodes() {
        return nodes;
    }

    public Map<String, N> getNodesByEntityNames() {
        return nodeByEntityName;
    }

    public List<QueryTable> getTables() {
        if (nodes == null || nodes.isEmpty()) {
            return Collections.emptyList();
        }

        List<QueryTable> tables = new ArrayList<>(nodes.size());
        for (N node : nodes) {
            // Nodes without a schema or table name are left out, so the result can be shorter than
            // the node list.
            if (node.getSchemaName() != null && node.getTableName() != null) {
                tables.add(new QueryTable(node.getSchemaName(), node.getTableName(), node.getAlias()));
            }
        }

        return tables;
    }

    public void markMainNode(String entityName) {
        // Stores an index, not the node; the name must belong to an added node.
        this.mainNodeIndex = getIndexByNode(nodeByEntityName.get(entityName));
    }

    public N getMainNode() {
        return nodeByIndex.get(this.mainNodeIndex);
    }

    public boolean isBindingExistBetween(String startEntityName, String endEntityName) {
        return isBindingExistBetween(getNodeByName(startEntityName), getNodeByName(endEntityName));
    }

    public B getBindingExistBetween(N startNode, N endNode) {
        return matrix[getIndexByNode(startNode)][getIndexByNode(endNode)];
    }

    public boolean isBindingExistBetween(N startNode, N endNode) {
        return matrix[getIndexByNode(startNode)][getIndexByNode(endNode)] != null;
    }

    public void revertBindingBetween(String startEntityName, String endEntityName) {
        revertBindingBetween(getNodeByName(startEntityName), getNodeByName(endEntityName));
    }

    public void revertBindingBetween(N startNode, N endNode) {
        int startIndex = getIndexByNode(startNode);
        int endIndex = getIndexByNode(endNode);
        // Reversing moves the binding to the mirrored cell and swaps its column arrays and entity
        // names, so a binding from A to B becomes one from B to A; a binding already stored from B
        // to A is overwritten. Nothing changes when there is no binding from start to end.
        B binding = this.matrix[startIndex][endIndex];
        if (binding != null) {

            EntityColumn[] refOnColumn = binding.getRefOnColumns();
            EntityColumn[] refToColumn = binding.getRefToColumns();

            binding.setRefOnColumns(refToColumn);
            binding.setRefToColumns(refOnColumn);

            String refOnEntityName = binding.getRefOnEntityName();
            binding.setRefOnEntityName(binding.getRefToEntityName());
            binding.setRefToEntityName(refOnEntityName);

            matrix[startIndex][endIndex] = null;
            matrix[endIndex][startIndex] = binding;
        }
    }

    public B getBindingByEndNode(N endNode) {
        int endNodeIndex = getIndexByNode(endNode);
        B binding = null;
        // Walks the end node's column from row 0 down and returns the first binding found, that is
        // the one from the lowest-indexed start node, or null when nothing points at the node.
        for (B[] aMatrix : matrix) {
            binding = aMatrix[endNodeIndex];
            if (binding != null) {
                break;
            }
        }
        return binding;
    }

    public List<B> getBindings() {
        ArrayList<B> list = new ArrayList<>();

        // Collects bindings row by row, so they come grouped by start node index.
        for (B[] aMatrix : matrix) {
            for (B binding : aMatrix) {
                if (binding != null) {
                    list.add(binding);
                }
            }
        }

        return list;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AbstractEntityGraph<?, ?> that)) {
            return false;
        }

        // Equality compares the main index, the index map, the matrix size and every matrix cell;
        // the node list and alias map are not compared, and graphs with equal nodes but different
        // capacities are unequal.
        if (mainNodeIndex != that.mainNodeIndex) {
            return false;
        }
        if (nodeByIndex != null ? !nodeByIndex.equals(that.nodeByIndex) : that.nodeByIndex != null) {
            return false;
        }

        if (that.matrix.length != this.matrix.length) {
            return false;
        }
        for (int i = 0; i < that.matrix.length; i++) {
            for (int j = 0; j < that.matrix.length; j++) {
                if (this.matrix[i][j] != null ?
                        !this.matrix[i][j].equals(that.matrix[i][j]) :
                        that.matrix[i][j] != null) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Arrays.deepHashCode hashes the matrix cell by cell, so the cost grows with the square of
        // the capacity.
        return hash(nodeByIndex, nodes, nodeByEntityName, matrix, mainNodeIndex);
    }

    private int hash(Object... keys) {
        return Arrays.deepHashCode(keys);
    }

    public int getMainNodeIndex() {
        return mainNodeIndex;
    }

    public void removeNodeByName(String entityName) {
        N nodeToRemove = getNodeByName(entityName);
        Integer nodeIndexToRemove = getIndexByNode(nodeToRemove);
        // Refusing to remove the main node keeps mainNodeIndex pointing at a node that is still
        // present.
        if (nodeIndexToRemove.equals(this.mainNodeIndex)) {
            throw new IllegalArgumentException("unable to delete main node");
        }

        // Clears the node's whole row and column so no binding refers to the freed index before
        // addNode reuses it.
        for (int i = 0; i < this.matrix.length; i++) {
            this.matrix[i][nodeIndexToRemove] = null;
            this.matrix[nodeIndexToRemove][i] = null;
        }
        this.nodeByIndex.remove(nodeIndexToRemove);
        this.nodes.remove(nodeToRemove);
        this.nodeByEntityName.remove(entityName);
    }
}
