import Rosetta.MetsCreator;

// Writes the METS file for the rows in the database to the path given as the first argument.
public class MakeMets {
    public static void main(String[] args) throws Exception {
        MetsCreator creator = new MetsCreator();
        creator.setPathToMetsfile(args[0]);
        creator.metsForRosetta();
    }
}
