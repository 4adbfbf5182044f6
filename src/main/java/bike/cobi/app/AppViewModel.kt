package bike.cobi.app
