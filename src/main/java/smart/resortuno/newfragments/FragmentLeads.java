package smart.resortuno.newfragments;

/**
 * The leads form (a quote or information request about a module item). It is the form that
 * Fragment_Request_Form builds from the navigation "module" and "item" and the field definitions
 * of /v1/leads/fields, kept under this name because the photo picker (ImageView_Photo) and the
 * photo upload reply (setPhotoParams) reach the form shown on screen 83 through it. The static
 * members are the ones Fragment_Request_Form declares.
 */
public class FragmentLeads extends Fragment_Request_Form {
}
