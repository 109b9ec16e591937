/*
 * Presents a LinkGraph as a Swing tree whose levels alternate. A description's children are
 * LinkSets, one per forward property; a LinkSet's children are its Links; a Link's children are
 * the LinkSets of the description it points to. Children are recomputed from the graph on every
 * call and sorted, so getChild, getChildCount and getIndexOfChild agree as long as the graph does
 * not change. Listeners are ignored, so the tree is never told of changes.
 */
package org.coode.suggestor.linkgraph;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLObject;
import org.semanticweb.owl.model.OWLPropertyExpression;

public class LinkTreeModel implements TreeModel {

    private LinkGraph graph;

    public LinkTreeModel(LinkGraph graph) {
        this.graph = graph;
    }

    public OWLDescription getRoot() {
        return graph.getRoot();
    }

    public Object getChild(Object object, int i) {
        return getChildren(object).get(i);
    }

    public int getChildCount(Object object) {
        return getChildren(object).size();
    }

    public boolean isLeaf(Object object) {
        // A Link to something that is not a description, or a description with no forward
        // properties, is a leaf. Nodes already shown are not tracked, so a cycle in the graph
        // gives a branch that can be expanded without end.
        return getChildCount(object) == 0;
    }

    public void valueForPathChanged(TreePath treePath, Object object) {
        System.err.println("LinkTreeModel.valueForPathChanged NOT IMPLEMENTED");
    }

    public int getIndexOfChild(Object object, Object object1) {
        // Returns -1 when object1 is not a child, as List.indexOf does.
        return getChildren(object).indexOf(object1);
    }

    public void addTreeModelListener(TreeModelListener treeModelListener) {
    }

    public void removeTreeModelListener(TreeModelListener treeModelListener) {
    }

    private List getChildren(Object object) {
        if (object instanceof OWLDescription) {
            return getSortedLinksetList(getLinkSets((OWLDescription) object));
        }
        else if (object instanceof LinkSet) {
            return getSortedList(((LinkSet) object).getLinks());
        }
        else if (object instanceof Link) {
            OWLObject obj = ((Link) object).getObject();
            if (obj instanceof OWLDescription) {
                return getSortedLinksetList(getLinkSets((OWLDescription) obj));
            }
        }

        return Collections.EMPTY_LIST;
    }

    private List<LinkSet> getSortedLinksetList(Set<LinkSet> links) {
        List<LinkSet> list = new ArrayList<LinkSet>(links);
        // LinkSets sort by the string form of their property; Links sort by their own compareTo.
        Collections.sort(list);
        return list;
    }

    private List<Link> getSortedList(Set<Link> links) {
        List<Link> list = new ArrayList<Link>(links);
        Collections.sort(list);
        return list;
    }

    private Set<LinkSet> getLinkSets(OWLDescription descr) {
        Set<LinkSet> linksets = new HashSet<LinkSet>();

        // If the graph throws, the error is logged and the LinkSets gathered so far are returned,
        // which may be none.
        try {
            for (OWLPropertyExpression prop : graph.getForwardProperties(descr)) {
                linksets.add(new LinkSet(prop, graph.getForwardLinks(descr, prop)));
            }
        }
        catch (OWLException e) {
            Logger.getLogger(LinkTreeModel.class).error(e);
        }

        return linksets;
    }


    public class LinkSet implements Comparable<LinkSet> {

        Set<Link> links;
        
        private OWLPropertyExpression prop;


        public LinkSet(OWLPropertyExpression prop, Set<Link> links) {
            this.links = links;
            this.prop = prop;
        }

        public Set<Link> getLinks() {
            return links;
        }


        public OWLPropertyExpression getProperty() {
            return prop;
        }

        public int compareTo(LinkSet o) {
            return prop.toString().compareTo(o.getProperty().toString());
        }

        public boolean equals(Object o) {
            return o instanceof LinkSet && prop.equals(((LinkSet) o).getProperty())
                    && links.equals(((LinkSet) o).getLinks());
        }

        /**
         * Equal LinkSets share a property, so hashing on the property alone stays consistent with
         * equals.
         */
        public int hashCode() {
            return prop.hashCode();
        }
    }

}
