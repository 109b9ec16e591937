package org.coode.suggestor.example;

import java.net.URI;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.tree.TreeModel;

import org.coode.suggestor.api.FillerSuggestor;
import org.coode.suggestor.api.PropertySuggestor;
import org.coode.suggestor.api.SuggestorManager;
import org.coode.suggestor.impl.SuggestorManagerImpl;
import org.coode.suggestor.linkgraph.CachedLinkGraph;
import org.coode.suggestor.linkgraph.Link;
import org.coode.suggestor.linkgraph.LinkTreeModel;
import org.coode.suggestor.util.DefaultOntologyLoader;
import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owl.model.OWLPropertyExpression;

/**
 * Loads the example pizza ontology, which imports a food ontology, from the documents that
 * example/mapping.properties names, and prints for a class and a property named on the command
 * line the suggested properties and fillers, and the link tree from the class.
 */
public class SuggestorExample {

    public static final String PIZZA_ONTOLOGY = "http://www.example.org/ontologies/pizza.owl";

    public static void main(String[] args) throws OWLException {
        OWLOntologyManager mngr = OWLManager.createOWLOntologyManager();
        new DefaultOntologyLoader(mngr, "example/mapping.properties").loadOntology(URI.create(PIZZA_ONTOLOGY));
        SuggestorManager sm = new SuggestorManagerImpl(mngr);
        OWLDataFactory df = sm.getOWLDataFactory();
        OWLClass cls = df.getOWLClass(URI.create(PIZZA_ONTOLOGY + "#" + args[0]));
        OWLObjectProperty prop = df.getOWLObjectProperty(URI.create(PIZZA_ONTOLOGY + "#" + args[1]));

        PropertySuggestor ps = sm.getPropertySuggestor();
        FillerSuggestor fs = sm.getFillerSuggestor();
        print("Current properties", ps.getCurrentProperties(cls, true));
        print("Sanctioned properties", ps.getSanctionedProperties(cls, true));
        print("Current fillers", fs.getCurrentFillers(cls, prop, false));
        print("Possible fillers", fs.getPossibleNamedFillers(cls, prop, false, df.getOWLThing()));
        print("Sanctioned fillers", fs.getSanctionedFillers(cls, prop, false));

        // The graph follows every object property of the loaded ontologies.
        Set<OWLPropertyExpression> linkingProps = new HashSet<OWLPropertyExpression>();
        for (OWLOntology ont : mngr.getOntologies()) {
            linkingProps.addAll(ont.getReferencedObjectProperties());
        }
        System.out.println("Link tree:");
        LinkTreeModel tree = new LinkTreeModel(new CachedLinkGraph(cls, linkingProps, sm, true));
        printTree(tree, tree.getRoot(), "  ");
    }

    private static void print(String title, Set<?> objects) {
        System.out.println(title + ": " + name(objects));
    }

    /**
     * A description's children are its link sets, one per property; a link set's are its links,
     * and a link's are the link sets of its target.
     */
    private static void printTree(TreeModel tree, Object node, String indent) {
        if (node instanceof LinkTreeModel.LinkSet) {
            System.out.println(indent + name(((LinkTreeModel.LinkSet) node).getProperty()));
        }
        else if (node instanceof Link) {
            Link link = (Link) node;
            String status = link.getStatus() == Link.DEFINITE ? "definite" : "possible";
            System.out.println(indent + name(link.getObject()) + " (" + status + ")");
        }
        else {
            System.out.println(indent + name(node));
        }
        for (int i = 0; i < tree.getChildCount(node); i++) {
            printTree(tree, tree.getChild(node, i), indent + "  ");
        }
    }

    private static String name(Object o) {
        return String.valueOf(o).replace(PIZZA_ONTOLOGY + "#", "");
    }
}
